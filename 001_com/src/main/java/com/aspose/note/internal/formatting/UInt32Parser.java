package com.aspose.note.internal.formatting;

import com.aspose.note.internal.convert.FormatProvider;
import com.aspose.note.internal.convert.UInt32Helper;
import com.aspose.note.internal.primitives.ByteParser;

/**
 * Parses an unsigned number (0..4294967295L) by NumberStyles and culture; see ByteParser.
 */
public class UInt32Parser {
    protected UInt32Parser() {
    }

    public static long parse(String s) {
        // Without a style or provider, ByteParser.INTEGER and a null provider are passed on.
        return parse(s, ByteParser.INTEGER, null);
    }

    public static long parse(String s, int style) {
        return parse(s, style, null);
    }

    public static long parse(String s, FormatProvider provider) {
        return parse(s, ByteParser.INTEGER, provider);
    }

    public static long parse(String s, int style, FormatProvider provider) {
        // Returned as long because values up to 4294967295 do not fit an int.
        return ByteParser.parseIntegral(s, style, provider, UInt32Helper.MinValue, UInt32Helper.MaxValue);
    }
}
