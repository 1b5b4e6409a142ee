package com.aspose.note.internal.foundation;

import com.aspose.note.internal.convert.StringHelper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Small helpers: whether a string has text, and a blank image to put where an image is missing.
 */
public class Utils {
    protected Utils() {
    }

    public static boolean hasText(String value) {
        return !StringHelper.isNullOrEmpty(value);
    }

    /** Same as CommonUtils.round: nearest int, halves to even. */
    public static int round(double value) {
        return CommonUtils.round(value);
    }

    /** A 1x1 white PNG. */
    public static byte[] getBlankImage() {
        BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        // TYPE_INT_RGB has no alpha, so the pixel is opaque white.
        image.setRGB(0, 0, 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            // An in-memory write has no real I/O to fail, so any failure is turned into an
            // unchecked exception.
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
