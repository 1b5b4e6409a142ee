package com.aspose.note.internal.util;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.StringHelper;

/**
 * Helpers of the record writers: rotate reads a value as its source type (see Casts), as in
 * checksum arithmetic on unsigned values; toDisplayString is the value's text.
 */
public class RecordUtils extends Casts {
    public static long rotate(long value, int typeCode) {
        return integral(value, typeCode);
    }

    public static int rotate(int value, int typeCode) {
        // The long result is narrowed with a plain cast, which keeps its low 32 bits.
        return (int) integral(value, typeCode);
    }

    public static String toDisplayString(Object value) {
        return StringHelper.valueOf(value);
    }
}
