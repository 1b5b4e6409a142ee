package com.aspose.note.internal.convert;

import com.aspose.note.internal.primitives.ByteFormatter;

/**
 * Formats an SByte (signed byte): hex formats give the byte's two's complement digits.
 */
public class ByteHexFormatter {
    protected ByteHexFormatter() {
    }

    public static String format(byte value, String format, FormatProvider provider) {
        // Only an X format passes the byte itself, so the hex digits are its two's complement: -1
        // gives FF.
        if (format != null && format.length() > 0 && Character.toUpperCase(format.charAt(0)) == 'X') {
            return ByteFormatter.format(format, value, provider);
        }
        // Other formats widen to short, which keeps the sign: -1 stays -1.
        return ByteFormatter.format(format, (short) value, provider);
    }
}
