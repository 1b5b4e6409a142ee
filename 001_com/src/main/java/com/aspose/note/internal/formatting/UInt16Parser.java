package com.aspose.note.internal.formatting;

import com.aspose.note.internal.convert.FormatProvider;
import com.aspose.note.internal.convert.UInt16Helper;
import com.aspose.note.internal.primitives.ByteParser;

/**
 * Parses an unsigned number (0..65535) by NumberStyles and culture; see ByteParser.
 */
public class UInt16Parser {
    protected UInt16Parser() {
    }

    public static int parse(String s) {
        // Without a style or provider, ByteParser.INTEGER and a null provider are passed on.
        return parse(s, ByteParser.INTEGER, null);
    }

    public static int parse(String s, int style) {
        return parse(s, style, null);
    }

    public static int parse(String s, FormatProvider provider) {
        return parse(s, ByteParser.INTEGER, provider);
    }

    public static int parse(String s, int style, FormatProvider provider) {
        // The result lies within the UInt16Helper bounds passed here, so narrowing to int keeps
        // it.
        return (int) ByteParser.parseIntegral(s, style, provider, UInt16Helper.MinValue, UInt16Helper.MaxValue);
    }
}
