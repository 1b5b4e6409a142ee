package com.aspose.note.internal.convert;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The ported runtime's Math: min/max/abs in each numeric type, and rounding to even
 * (Math.Round: 2.5 gives 2, 3.5 gives 4), also to a number of decimals. Also reached as
 * ColorMath, MathHelper, MathUtils and MathUtil.
 */
public class IntMath {
    protected IntMath() {
    }

    public static int min(int a, int b) { return Math.min(a, b); }
    public static long min(long a, long b) { return Math.min(a, b); }
    /**
     * Math.min returns NaN if either argument is NaN, and it treats -0 as less than 0.
     */
    public static float min(float a, float b) { return Math.min(a, b); }
    public static double min(double a, double b) { return Math.min(a, b); }
    public static int max(int a, int b) { return Math.max(a, b); }
    public static long max(long a, long b) { return Math.max(a, b); }
    public static float max(float a, float b) { return Math.max(a, b); }
    public static double max(double a, double b) { return Math.max(a, b); }
    public static int maxInt(int a, int b) { return Math.max(a, b); }
    public static double maxOf(double a, double b) { return Math.max(a, b); }
    public static float maxOf(float a, float b) { return Math.max(a, b); }
    /**
     * Math.abs(Integer.MIN_VALUE) stays Integer.MIN_VALUE because its magnitude does not fit in an
     * int; the long overload behaves the same way.
     */
    public static int abs(int a) { return Math.abs(a); }
    public static long abs(long a) { return Math.abs(a); }
    public static float abs(float a) { return Math.abs(a); }
    public static double abs(double a) { return Math.abs(a); }

    /** Math.Round: to the nearest whole number, halves to even. */
    public static double round(double value) {
        // rint rounds halves to even (2.5 gives 2, -2.5 gives -2), whereas Math.round would round
        // 2.5 up to 3.
        return Math.rint(value);
    }

    /** Rounds to even and converts to int. */
    public static int round(float value) {
        // The cast saturates at the int limits and turns NaN into 0.
        return (int) Math.rint(value);
    }

    /** Math.Round(value, digits): halves to even at the given number of decimals (0..15). */
    public static double round(double value, int digits) {
        // The same 0..15 range as the ported runtime; values outside it fail before any rounding.
        if (digits < 0 || digits > 15) {
            throw new com.aspose.note.system.exceptions.ArgumentOutOfRangeException("digits", "Rounding digits must be between 0 and 15, inclusive.");
        }
        // BigDecimal cannot hold NaN or infinity, so these are returned unchanged.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        // Rounds the printed digits, not the binary value. Example: 2.675 gives 2.68 at 2 digits,
        // where new BigDecimal(2.675), which is 2.67499..., would give 2.67.
        return new BigDecimal(Double.toString(value)).setScale(digits, RoundingMode.HALF_EVEN).doubleValue();
    }

    public static double floor(double value) { return Math.floor(value); }
    public static double ceiling(double value) { return Math.ceil(value); }
    public static double ceil(double value) { return Math.ceil(value); }
    public static double sqrt(double value) { return Math.sqrt(value); }
    public static double pow(double x, double y) { return Math.pow(x, y); }
    public static double sin(double a) { return Math.sin(a); }
    public static double cos(double a) { return Math.cos(a); }
    public static double tan(double a) { return Math.tan(a); }
    public static double asin(double a) { return Math.asin(a); }
    public static double acos(double a) { return Math.acos(a); }
    public static double atan(double a) { return Math.atan(a); }
    public static double atan2(double y, double x) { return Math.atan2(y, x); }

    /** Truncates toward zero, as a cast to int does. */
    public static int toInt(double value) { return (int) value; }

    /** Rounded to a whole number (halves to even). */
    public static double toIntegral(double value) { return Math.rint(value); }

    /**
     * Same rounding as toIntegral: halves go to even.
     */
    public static double adjust(double value) { return Math.rint(value); }

    /** The value, but not below the lower limit. */
    public static int limit(int value, int lowerLimit) { return Math.max(value, lowerLimit); }

    public static boolean isEven(int value) { return (value & 1) == 0; }

    /** Magnitude of a signed difference. */
    public static double normalize(double value) { return Math.abs(value); }

    public static float normalize(float value) { return Math.abs(value); }

    /** Two opacities applied one over the other. */
    public static float combine(float a, float b) { return a * b; }

    /** Length along the horizontal axis of a length turned by the angle in degrees. */
    public static float projectedSize(float angleDegrees, float length) {
        // abs keeps the size non-negative for angles between 90 and 270. Example: 60 degrees and
        // length 10 give 5.
        return (float) Math.abs(length * Math.cos(Math.toRadians(angleDegrees)));
    }

    /**
     * signum of NaN is NaN, which the cast turns into 0.
     */
    public static int sign(double value) { return (int) Math.signum(value); }
}
