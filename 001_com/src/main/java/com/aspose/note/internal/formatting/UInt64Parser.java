package com.aspose.note.internal.formatting;

import com.aspose.note.internal.convert.FormatProvider;
import com.aspose.note.internal.primitives.ByteParser;

/**
 * Parses an unsigned 64-bit number by NumberStyles and culture, into the bits of a long.
 */
public class UInt64Parser {
    protected UInt64Parser() {
    }

    public static long parse(String s) {
        return parse(s, ByteParser.INTEGER, null);
    }

    public static long parse(String s, int style) {
        return parse(s, style, null);
    }

    public static long parse(String s, FormatProvider provider) {
        return parse(s, ByteParser.INTEGER, provider);
    }

    public static long parse(String s, int style, FormatProvider provider) {
        // Values above Long.MAX_VALUE come back negative; compare and print them as unsigned.
        return ByteParser.parseUInt64(s, style, provider);
    }
}
