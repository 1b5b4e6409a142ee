package com.aspose.note.internal.effects;

/**
 * Colour adjustments on ARGB pixels (or palette entries), in place. Alpha is kept; red, green and
 * blue are clamped to 0..255. Grey levels use the luma weights 0.2126, 0.7152, 0.0722.
 */
public final class PixelOps {
    private PixelOps() {
    }

    private static int clamp(double value) {
        // Rounds half up after clamping to 0..255.
        return value < 0 ? 0 : value > 255 ? 255 : (int) (value + 0.5);
    }

    private static int gray(int pixel) {
        // For example, pure red (255, 0, 0) gives 54.
        return clamp(((pixel >> 16) & 0xFF) * 0.2126 + ((pixel >> 8) & 0xFF) * 0.7152 + (pixel & 0xFF) * 0.0722);
    }

    private static int withRgb(int pixel, int r, int g, int b) {
        // r, g and b must already be in 0..255, or they spill into neighbouring channels.
        return (pixel & 0xFF000000) | (r << 16) | (g << 8) | b;
    }

    /** The grey level that best splits the pixels into dark and light ones (Otsu's method). */
    public static byte computeThreshold(int[] pixels) {
        int[] histogram = new int[256];
        for (int pixel : pixels) {
            // The index is always in 0..255 because gray clamps.
            histogram[gray(pixel)]++;
        }
        long total = pixels.length;
        double sum = 0;
        for (int i = 0; i < 256; i++) {
            sum += (double) i * histogram[i];
        }
        double sumBackground = 0;
        long weightBackground = 0;
        // Starts at -1 so the first valid split always wins. For an empty array or a single grey
        // level, no split is scored and level stays 0.
        double bestVariance = -1;
        int level = 0;
        // Keeps the split that maximises wB * wF * (mB - mF)^2, the between-class variance without
        // the constant 1/total^2 factor.
        for (int i = 0; i < 256; i++) {
            weightBackground += histogram[i];
            // Skips the empty levels at the bottom, where the background has no pixels yet.
            if (weightBackground == 0) {
                continue;
            }
            long weightForeground = total - weightBackground;
            // Stops once every pixel is background, since no split is left.
            if (weightForeground == 0) {
                break;
            }
            sumBackground += (double) i * histogram[i];
            double meanBackground = sumBackground / weightBackground;
            double meanForeground = (sum - sumBackground) / weightForeground;
            double variance = (double) weightBackground * weightForeground * (meanBackground - meanForeground) * (meanBackground - meanForeground);
            if (variance > bestVariance) {
                bestVariance = variance;
                level = i;
            }
        }
        // level is in 0..255. The byte cast makes values above 127 negative, so users mask with
        // 0xFF, as threshold does.
        return (byte) level;
    }

    public static void toGrayscale(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int g = gray(pixels[i]);
            pixels[i] = withRgb(pixels[i], g, g, g);
        }
    }

    /** Grey above level becomes white, the rest black; opaque unless keepAlpha. */
    public static void threshold(int[] pixels, byte level, boolean keepAlpha) {
        int limit = level & 0xFF;
        for (int i = 0; i < pixels.length; i++) {
            // Strictly above: a grey equal to the level becomes black.
            int v = gray(pixels[i]) > limit ? 255 : 0;
            int pixel = withRgb(pixels[i], v, v, v);
            pixels[i] = keepAlpha ? pixel : pixel | 0xFF000000;
        }
    }

    /** Adds value to red, green and blue. */
    public static void adjustBrightness(int[] pixels, int value) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // A negative value darkens. Each channel clamps on its own, so hues can shift near 0
            // or 255.
            pixels[i] = withRgb(p, clamp(((p >> 16) & 0xFF) + value), clamp(((p >> 8) & 0xFF) + value), clamp((p & 0xFF) + value));
        }
    }

    /** value in -100..100: spreads (positive) or draws together (negative) the channels around the middle. */
    public static void adjustContrast(int[] pixels, float value) {
        // The factor is squared: 100 gives 4, 0 leaves pixels unchanged, and -100 gives 0, which
        // turns every channel into 128.
        double factor = (100.0 + value) / 100.0;
        factor *= factor;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = withRgb(p, contrast((p >> 16) & 0xFF, factor), contrast((p >> 8) & 0xFF, factor), contrast(p & 0xFF, factor));
        }
    }

    private static int contrast(int channel, double factor) {
        return clamp(((channel / 255.0 - 0.5) * factor + 0.5) * 255.0);
    }

    /** Each channel c becomes 255 * (c / 255) ^ (1 / gamma). */
    public static void adjustGamma(int[] pixels, float redValue, float greenValue, float blueValue) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = withRgb(p, gamma((p >> 16) & 0xFF, redValue), gamma((p >> 8) & 0xFF, greenValue), gamma(p & 0xFF, blueValue));
        }
    }

    private static int gamma(int channel, float value) {
        // Gamma 1 leaves channels unchanged; for example, gamma 2 maps 64 to 128.
        return clamp(255.0 * Math.pow(channel / 255.0, 1.0 / value));
    }
}
