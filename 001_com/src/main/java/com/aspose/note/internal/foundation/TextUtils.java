package com.aspose.note.internal.foundation;

import com.aspose.note.internal.convert.StringHelper;

/**
 * String helpers (see StringHelper) plus hex digits for percent-encoding.
 */
public class TextUtils extends StringHelper {
    public static boolean isHexDigit(char c) {
        // The c < 128 test rejects non-ASCII digits that Character.digit would accept.
        return Character.digit(c, 16) >= 0 && c < 128;
    }

    /** The value of a hex digit, -1 for any other character. */
    public static int hexValue(char c) {
        return c < 128 ? Character.digit(c, 16) : -1;
    }

    /** Two upper-case hex digits. */
    public static String toHex(byte value) {
        // E.g. (byte) 0xAB gives "AB"; masking with 0xF handles negative bytes.
        return "" + Character.toUpperCase(Character.forDigit((value >> 4) & 0xF, 16)) + Character.toUpperCase(Character.forDigit(value & 0xF, 16));
    }
}
