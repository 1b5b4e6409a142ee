package com.aspose.note.internal.convert;

import com.aspose.note.internal.primitives.ByteFormatter;

/**
 * Int16 text by format and culture, and its hash.
 */
public class Int16HexFormatter {
    protected Int16HexFormatter() {
    }

    public static String format(short value, String format, FormatProvider provider) {
        return ByteFormatter.format(format, value, provider);
    }

    /** The ported runtime's hash of a short: the low 16 bits repeated in the high ones. */
    public static int getHashCode(short value) {
        // The mask keeps the sign bits out of the low half. Example: -1 gives 0xFFFFFFFF and 1
        // gives 0x00010001.
        return (value & 0xFFFF) | (value << 16);
    }
}
