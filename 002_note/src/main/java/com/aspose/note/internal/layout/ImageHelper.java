/*
 * Static image utilities over AWT-backed bitmaps: retyping a BufferedImage, ARGB luminance,
 * grayscale and threshold conversion, an Otsu threshold built from a luminance histogram, and
 * fitting dimensions within a maximum side. computeOtsuThreshold feeds every pixel through
 * globalLuminance, and its int result can be passed to the threshold overload of globalBlackWhite.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.internal.imageproc.Size;
import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.system.exceptions.ArgumentException;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;

public class ImageHelper {

    /**
     * Draws the source at the origin onto a new image of the same size and the requested type, so
     * Java2D converts the pixels; the graphics is disposed before returning.
     */
    public static BufferedImage copyWithType(BufferedImage srcImage, int imageType) {
        BufferedImage destImage = new BufferedImage(srcImage.getWidth(), srcImage.getHeight(), imageType);
        Graphics g = destImage.createGraphics();
        g.drawImage(srcImage, 0, 0, null);
        g.dispose();
        return destImage;
    }

    /**
     * Weights red, green and blue by 0.299, 0.587 and 0.114 and scales by alpha over 255, so
     * transparent pixels count as dark: opaque white gives 255, white at alpha 128 gives 128. The
     * clamps hold the result to 0..255 for out-of-range arguments.
     */
    public static int luminance(int a, int r, int g, int b) {
        int luminance = Math.round((a / 255f) * (r * 0.299f + g * 0.587f + b * 0.114f));
        if (luminance < 0)
            luminance = 0;
        if (luminance > 255)
            luminance = 255;
        return luminance;
    }

    /**
     * Same formula as luminance after unpacking an ARGB int, alpha from bits 24-31, then red,
     * green and blue; 0xFF808080 gives 128.
     */
    public static int globalLuminance(int color) {
        int a = color >> 24 & 0xFF;
        int r = color >> 16 & 0xFF;
        int g = color >> 8 & 0xFF;
        int b = color & 0xFF;
        int luminance = Math.round((a / 255f) * (r * 0.299f + g * 0.587f + b * 0.114f));
        if (luminance < 0)
            luminance = 0;
        if (luminance > 255)
            luminance = 255;
        return luminance;
    }

    /**
     * Only 32-bit ARGB input is accepted; the pixels pass through GrayscaleFilter via an AWT
     * filtered source and are drawn into an 8-bit grayscale image of the same size.
     */
    public static Bitmap globalBlackWhite(Bitmap sourceImage) {
        // 2498570 is the Format32bppArgb pixel format
        if (sourceImage.getPixelFormat() != 2498570) {
            throw new ArgumentException("PixelFormat: Format32bppArgb is expected");
        }

        GrayscaleFilter gc = new GrayscaleFilter();
        FilteredImageSource filteredSrc = new FilteredImageSource(Bitmap.toBufferedImage(sourceImage).getSource(), gc);
        BufferedImage image =
                new BufferedImage(sourceImage.getWidth(), sourceImage.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
        Image destImage;
        Graphics g = image.createGraphics();
        try {
            destImage = Toolkit.getDefaultToolkit().createImage(filteredSrc);
            g.drawImage(destImage, 0, 0, null);
        } finally {
            g.dispose();
        }
        return Bitmap.fromBufferedImage(image);
    }

    /**
     * Like the single-argument overload, but the pixels pass through ThresholdFilter with the
     * given threshold and land in a one-bit-per-pixel binary image.
     */
    public static Bitmap globalBlackWhite(Bitmap sourceImage, int threshold) {
        if (sourceImage.getPixelFormat() != 2498570) {
            throw new ArgumentException("PixelFormat: Format32bppArgb is expected");
        }

        ThresholdFilter gc = new ThresholdFilter(threshold);
        FilteredImageSource filteredSrc = new FilteredImageSource(Bitmap.toBufferedImage(sourceImage).getSource(), gc);
        BufferedImage image =
                new BufferedImage(sourceImage.getWidth(), sourceImage.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        Image destImage;
        Graphics g = image.createGraphics();
        try {
            destImage = Toolkit.getDefaultToolkit().createImage(filteredSrc);
            g.drawImage(destImage, 0, 0, null);
        } finally {
            g.dispose();
        }

        return Bitmap.fromBufferedImage(image);
    }

    /**
     * Picks the luminance level that maximises the between-class variance when pixels at or below
     * it form the background. Example: half the pixels at 0 and half at 255 give 0.25 times 255
     * squared at level 0; later levels only tie, and only a strictly larger value replaces the
     * best, and at 255 the foreground is empty, so 0 is returned. An empty image or one of a
     * single level also returns 0.
     */
    public static int computeOtsuThreshold(Bitmap sourceImage) {
        int threshold = 0;
        double maxVar = 0;
        int histogramData[] = new int[256];
        for (int y = 0; y < sourceImage.getHeight(); y++) {
            for (int x = 0; x < sourceImage.getWidth(); x++) {
                // The mask keeps the index within 0..255 even though globalLuminance already
                // clamps.
                histogramData[ImageHelper.globalLuminance(sourceImage.getPixel(x, y).toArgb()) & 255]++;
            }
        }
        int total = sourceImage.getWidth() * sourceImage.getHeight();
        double sum = 0;
        for (int i = 0; i < 256; i++) {
            sum += (double) i * histogramData[i];
        }
        double sumB = 0;
        int wB = 0;
        int wF = 0;
        double varBetween;

        for (int i = 0; i < 256; i++) {
            wB += histogramData[i];
            if (wB == 0) {
                continue;
            }
            wF = total - wB;
            if (wF == 0) {
                break;
            }
            sumB += (double) i * histogramData[i];
            double mB = sumB / wB;
            double mF = (sum - sumB) / wF;
            varBetween = (double) wB / total * ((double) wF / total) * Math.pow(mB - mF, 2);
            if (varBetween > maxVar) {
                maxVar = varBetween;
                threshold = i;
            }
        }
        return threshold;
    }

    /**
     * Each side contributes its ratio to maxSize only when it exceeds maxSize, otherwise 1, so an
     * image is never enlarged; both sides are divided by the same scale, truncated and kept at
     * least 1. Example: 4000x1000 with maxSize 1000 gives ratios 4 and 1, scale 4, and 1000x250.
     */
    public static Size computeScaledSize(int width, int height, int maxSize) {
        double intMaxLength = maxSize;
        double longLength = width;
        double shortLength = height;
        double scale = (ColorMath.max((width > intMaxLength ? longLength / intMaxLength : 1.0f),
                (height > intMaxLength ? shortLength / intMaxLength : 1.0f)));
        width = ColorMath.maxInt((int) (longLength / (scale)), 1);
        height = ColorMath.maxInt((int) (shortLength / (scale)), 1);
        return new Size(width, height);
    }

    public static Size computeScaledSize(ImageBase sourceImage, int maxSize) {
        int width = sourceImage.getWidth();
        int height = sourceImage.getHeight();
        return ImageHelper.computeScaledSize(width, height, maxSize);
    }


}
