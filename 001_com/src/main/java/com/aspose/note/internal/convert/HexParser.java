package com.aspose.note.internal.convert;

import com.aspose.note.internal.primitives.ByteParser;

/**
 * Parses hexadecimal digits (as Int32.Parse with HexNumber): "FF0000" gives 0xFF0000 and
 * "FFFFFFFF" gives -1.
 */
public class HexParser {
    protected HexParser() {
    }

    public static int parse(String hex) {
        // The upper bound admits all eight hex digits, and the int cast wraps anything above
        // Integer.MAX_VALUE, so "FFFFFFFF" gives -1.
        return (int) ByteParser.parseIntegral(hex, 515, null, 0, 0xFFFFFFFFL);
    }
}
