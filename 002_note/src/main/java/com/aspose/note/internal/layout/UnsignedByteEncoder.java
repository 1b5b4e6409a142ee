package com.aspose.note.internal.layout;

import com.aspose.note.internal.text.Encoding;

/**
 * Converts a string to the concatenated unsigned decimal values of its encoded bytes.
 */
public class UnsignedByteEncoder {

    /**
     * Joins decimal byte values with no separator, so results can be ambiguous; for example bytes
     * 1 and 23 and bytes 12 and 3 both give "123".
     */
    public static String encode(String str) {
        byte[] bytes = Encoding.getInstance().getBytes(str);
        String strBytes = "";
        for (byte aByte : bytes) {
            strBytes += toUnsignedString(aByte);
        }
        return strBytes;
    }

    public static String toUnsignedString(byte b) {
        // Turns a signed byte to 0..255; for example -1 becomes 255.
        return String.valueOf(b < 0 ? b + 256 : b);
    }
}
