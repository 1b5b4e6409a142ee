package com.aspose.note.internal.jpegcore;

/**
 * Integer rounding of block and MCU counts.
 */
public final class JpegMath {
    private JpegMath() {
    }

    /** value rounded down to a multiple of step. */
    public static int alignDown(int value, int step) {
        // Division truncates toward zero, so negative values round up: alignDown(-3, 8) is 0.
        return value / step * step;
    }

    /** value rounded up to a multiple of step. */
    public static int alignUp(int value, int step) {
        // For example, alignUp(13, 8) is 16. step must be positive, and value + step - 1 must not
        // overflow.
        return (value + step - 1) / step * step;
    }

    /** value / divisor rounded up. */
    public static int divideRoundingUp(int value, int divisor) {
        // For example, 17 samples divided by 8 give 3 blocks.
        return (value + divisor - 1) / divisor;
    }

    public static int divideUp(int value, int divisor) {
        return divideRoundingUp(value, divisor);
    }

    /** value / divisor rounded down. */
    public static int divideDown(int value, int divisor) {
        return value / divisor;
    }
}
