/*
 * Turns a string into the decimal digits of its bytes under the getUnicode encoding, with each
 * byte written as an unsigned value 0 to 255 and all of them joined with no separator.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.text.Encoding;

public class StringByteEncoder {

    public static String encodeString(String string) {
        byte[] result = Encoding.getUnicode().getBytes(string);
        String resultString = "";
        for (byte b : result) {
            resultString += toUnsignedString(b);
        }

        return resultString;
    }

    public static String toUnsignedString(byte b) {
        int intValue = (int) b;

        // Negative bytes are shifted by 256, so -1 becomes "255".
        return String.valueOf(intValue < 0 ? 256 + intValue : intValue);
    }

}
