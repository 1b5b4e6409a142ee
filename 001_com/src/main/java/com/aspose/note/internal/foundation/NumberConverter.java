package com.aspose.note.internal.foundation;

import com.aspose.note.internal.convert.Convert;

/**
 * Checked numeric conversion: float to Int32 rounded half to even.
 */
public class NumberConverter {
    protected NumberConverter() {
    }

    public static int toInt32(float value) {
        // Rounding and range checking are those of Convert.toInt.
        return Convert.toInt(value);
    }
}
