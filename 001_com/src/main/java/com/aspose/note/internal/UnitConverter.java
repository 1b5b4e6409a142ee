/*
 * Converts typographic points to half inches and back, assuming 72 points per inch, and provides
 * small halving, doubling and fixed-point helpers.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;

public class UnitConverter {
    // 72 points per inch
    public static float pointsToHalfInches(float value) {
        // Example: 36 points is 0.5 inch, which is 1 half inch.
        return value / 72 * 2;
    }

    public static float halfInchesToPoints(float value) {
        // Example: 2 half inches is halved to 1 inch, which is 72 points.
        return inchesToPoints(halveFloat(value));
    }

    public static int toFixedPoint(float value, float source) {
        // The value is scaled from points to inches, multiplied by source, and 0.5 is added before
        // converting to int.
        return Casts.toInt32(0.5 + value / 72 * source, Casts.DOUBLE);
    }

    public static float halveFloat(float value) {
        return value / 2;
    }

    public static float inchesToPoints(float value) {
        return value * 72;
    }

    public static int halveInt(int value) {
        return value / 2;
    }

    public static int doubleInt(int value) {
        return value * 2;
    }

    public static float byteToSpacing(byte value) {
        // Zero is returned directly; any other byte is multiplied by 27, so 2 gives 54.
        if (Casts.toInt32(Byte.valueOf(value), Casts.BYTE) == 0)
            return 0;

        float t = 27;
        return Casts.toInt32(value, Casts.BYTE) * t;
    }
}
