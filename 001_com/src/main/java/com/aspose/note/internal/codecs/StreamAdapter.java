package com.aspose.note.internal.codecs;

import java.awt.image.BufferedImage;

/**
 * Pixel-level helpers for decoded frames.
 */
public final class StreamAdapter {
    private StreamAdapter() {
    }

    /**
     * A copy of the given area in the image's own type and colour model; the area is clipped to
     * the image.
     */
    public static BufferedImage crop(BufferedImage image, int x, int y, int width, int height) {
        int left = Math.max(0, x);
        int top = Math.max(0, y);
        int right = Math.min(image.getWidth(), x + width);
        int bottom = Math.min(image.getHeight(), y + height);
        BufferedImage area = image.getSubimage(left, top, Math.max(0, right - left), Math.max(0, bottom - top));
        return new BufferedImage(image.getColorModel(), area.copyData(null), image.isAlphaPremultiplied(), null);
    }
}
