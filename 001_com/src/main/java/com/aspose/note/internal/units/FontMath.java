package com.aspose.note.internal.units;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.font3.Bitmap;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * Conversions between graphics units. Unit codes: 0 world, 1 display, 2 pixel, 3 point (1/72 in),
 * 4 inch, 5 document (1/300 in), 6 millimetre. World, display and pixel are device units: one
 * unit is one pixel. Conversions that take no resolution use the default 96 dpi.
 */
public final class FontMath {
    private static final float DEFAULT_DPI = 96f;

    /** Pixels per unit at the default resolution, indexed by unit code. */
    private static final float[] UNIT_SCALES = {1f, 1f, 1f, DEFAULT_DPI / 72f, DEFAULT_DPI, DEFAULT_DPI / 300f,
            DEFAULT_DPI / 25.4f};

    private FontMath() {
    }

    /** Units of the given kind in one inch at dpi pixels per inch. */
    private static float unitsPerInch(int unit, float dpi) {
        // Device units fall through to dpi, which makes one unit one pixel.
        switch (unit) {
            case 3:
                return 72f;
            case 4:
                return 1f;
            case 5:
                return 300f;
            case 6:
                return 25.4f;
            default:
                return dpi;
        }
    }

    /** value in unit from, expressed in unit to, at dpi pixels per inch. */
    public static float convert(int from, int to, float dpi, float value) {
        // Equal units skip the arithmetic, so the value comes back unchanged, with no rounding.
        if (from == to) {
            return value;
        }
        // Example: 72 points to pixels at 96 dpi is 72 * 96 / 72 = 96. One inch to millimetres is
        // 1 * 25.4 / 1 = 25.4.
        return value * unitsPerInch(to, dpi) / unitsPerInch(from, dpi);
    }

    public static float convert(int from, int to, float value) {
        return convert(from, to, DEFAULT_DPI, value);
    }

    public static float convertUnitsAtDpi(int from, int to, float dpi, float value) {
        return convert(from, to, dpi, value);
    }

    public static float convertWithDpi(int from, int to, float dpi, float value) {
        return convert(from, to, dpi, value);
    }

    public static float getScaleFactor(int from, int to, float dpi, float value) {
        return convert(from, to, dpi, value);
    }

    public static float computeScale(int from, int to, float dpi, float value) {
        return convert(from, to, dpi, value);
    }

    public static float convertSize(int from, int to, float dpi, float value) {
        return convert(from, to, dpi, value);
    }

    public static float convertUnits(int from, int to, float value) {
        return convert(from, to, value);
    }

    public static float getUnitFactor(int from, int to, float value) {
        return convert(from, to, value);
    }

    public static float scaleValue(int from, int to, float value) {
        return convert(from, to, value);
    }

    /** The em size of a font in unit from, expressed in unit to. */
    public static float convertEmSize(int from, int to, int pageUnit, float size) {
        // pageUnit does not affect the result; the conversion always uses 96 dpi.
        return convert(from, to, size);
    }

    /** Width converted at dpiX and height at dpiY, each from unit from to unit to. */
    public static LayoutSize convertSize(LayoutSize size, int from, int to, float dpiX, float dpiY) {
        // Each axis has its own dpi, so non-square device pixels convert correctly.
        return new LayoutSize(convert(from, to, dpiX, size.getWidth()), convert(from, to, dpiY, size.getHeight()));
    }

    /** The unit text widths are measured in. */
    public static int horizontalUnit() {
        // Pixels (code 2), so measured widths are at device resolution.
        return 2;
    }

    /** The unit text heights are measured in. */
    public static int verticalUnit() {
        return 2;
    }

    public static float[] getUnitScales() {
        // Cloned so callers cannot change the shared table.
        return UNIT_SCALES.clone();
    }

    public static float[] getUnitFactors() {
        return getUnitScales();
    }

    /** Java fonts measure in points at 72 dpi; the drawing code works at 96 dpi. */
    public static float defaultScale() {
        // Returns 1.333. Example: a 12 pt font is 16 px at 96 dpi.
        return DEFAULT_DPI / 72f;
    }

    public static float nominalResolution() {
        return DEFAULT_DPI;
    }

    public static float defaultDpi() {
        return DEFAULT_DPI;
    }

    public static float getDefaultDpi() {
        return DEFAULT_DPI;
    }

    public static float getDpi() {
        return DEFAULT_DPI;
    }

    public static float getDpiX() {
        return DEFAULT_DPI;
    }

    public static float getDpiY() {
        return DEFAULT_DPI;
    }

    public static float getDefaultDpiX() {
        return DEFAULT_DPI;
    }

    public static float getDefaultDpiY() {
        return DEFAULT_DPI;
    }

    public static float getScreenDpiX() {
        return DEFAULT_DPI;
    }

    public static float getScreenDpiY() {
        return DEFAULT_DPI;
    }

    public static boolean isPixelUnit(int unit) {
        return unit == 2;
    }

    /** Display and pixel units: one unit is one device pixel. */
    public static boolean isDisplayUnit(int unit) {
        return unit == 1 || unit == 2;
    }

    /** World, display and pixel units depend on the device, not on a physical length. */
    public static boolean isDeviceUnit(int unit) {
        return unit == 0 || unit == 1 || unit == 2;
    }

    /** 0 when a and b differ by less than 1e-6, else the sign of a - b. */
    public static int compare(double a, double b) {
        double d = a - b;
        // The tolerance absorbs float rounding. NaN on either side gives 1, because every
        // comparison with NaN is false.
        if (Math.abs(d) < 1e-6) {
            return 0;
        }
        return d < 0 ? -1 : 1;
    }

    /**
     * The page-to-device transform: the world transform followed by the page scale and the size of
     * the page unit in pixels. A new transform; world is not changed.
     */
    public static AffineTransform createPageTransform(AffineTransform world, int pageUnit, float pageScale) {
        // Unknown unit codes fall back to pixel, scale 1. Example: points at page scale 2 give s =
        // 2 * 96/72 ≈ 2.667.
        double s = pageScale * UNIT_SCALES[pageUnit < 0 || pageUnit >= UNIT_SCALES.length ? 2 : pageUnit];
        AffineTransform result = AffineTransform.getScaleInstance(s, s);
        // The result applies world first and then the scale: a point is mapped by world, then
        // scaled by s.
        result.concatenate(world);
        return result;
    }

    public static AffineTransform applyPageTransform(AffineTransform world, int pageUnit, float pageScale) {
        return createPageTransform(world, pageUnit, pageScale);
    }

    public static AffineTransform toPageTransform(AffineTransform world, int pageUnit, float pageScale) {
        return createPageTransform(world, pageUnit, pageScale);
    }

    public static AffineTransform toDeviceTransform(AffineTransform world, int pageUnit, float pageScale) {
        return createPageTransform(world, pageUnit, pageScale);
    }

    public static AffineTransform createUnitTransform(AffineTransform world, int pageUnit, float pageScale) {
        return createPageTransform(world, pageUnit, pageScale);
    }

    public static AffineTransform buildTransform(AffineTransform world, int pageUnit, float pageScale) {
        return createPageTransform(world, pageUnit, pageScale);
    }

    /**
     * Smooths a shrunken image: each pixel becomes the mean of its 3x3 neighbourhood (edge pixels
     * use the neighbours that exist), channel by channel with alpha. The bitmap is changed in
     * place and returned.
     */
    public static Bitmap resample(Bitmap bitmap) {
        BufferedImage image = bitmap.getBufferedImage();
        int w = image.getWidth();
        int h = image.getHeight();
        // The source is read out first so every mean uses original pixels, not ones already
        // smoothed.
        int[] src = image.getRGB(0, 0, w, h, null, 0, w);
        int[] dst = new int[src.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int px = x + dx, py = y + dy;
                        // Edge pixels average fewer neighbours: a corner uses 4, an edge pixel 6.
                        if (px < 0 || py < 0 || px >= w || py >= h) {
                            continue;
                        }
                        int c = src[py * w + px];
                        // >>> keeps alpha unsigned; >> would make alpha of 128 or more negative.
                        a += c >>> 24;
                        // >> binds tighter than &, so each channel is shifted first and then
                        // masked.
                        r += c >> 16 & 0xFF;
                        g += c >> 8 & 0xFF;
                        b += c & 0xFF;
                        n++;
                    }
                }
                // n is at least 1, the pixel itself, so the division is defined. Integer division
                // truncates the mean.
                dst[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        image.setRGB(0, 0, w, h, dst, 0, w);
        return bitmap;
    }
}
