/*
 * Converts four-character codes between a packed int, with the first character in the high byte, a
 * four-byte array and a US-ASCII string. The two byte conversions are inverses of each other, and
 * the string conversions go through them, turning an ArgumentException from the encoding into an
 * empty string or a zero code.
 */
package com.aspose.note.internal.rendering3;

import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.text.Encoding;
import com.aspose.note.system.exceptions.ArgumentException;

public class FourCc {

    public static int fourCcLowerA4 = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcLowerB = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcLowerC = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcLowerD = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcLowerE = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcLowerF = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcLowerG = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcLowerH = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcLowerI = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcLowerJ = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcLowerK = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcLowerL = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcLowerM = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcLowerN = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcLowerO = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcLowerP = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcLowerQ = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcLowerR = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcLowerS = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcLowerT = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcLowerU = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcLowerV = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcLowerW = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcLowerX = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcLowerY = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcLowerZ = FourCc.fourCcFromChars(new char[]{});

    public static int fourCcUpperA = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcUpperB = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcUpperC = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcUpperD = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcUpperE = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcUpperF = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcUpperG = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcUpperH = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcUpperI = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcUpperJ = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcUpperK = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcUpperL = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcUpperM = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcUpperN = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcUpperO = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcUpperP = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcUpperQ = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcUpperR = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcUpperS = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcUpperT = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcUpperU = FourCc.fourCcFromChars(new char[]{});
    public static int fourCcUpperV = FourCc.fourCcFromChars(new char[]{});

    private FourCc() {
    }

    /**
     * Needs at least four chars; each is narrowed to a byte and shifted into place, first char
     * highest, so chars from 0 to 127 pack exactly as fourCcFromBytes would.
     */
    public static int fourCcFromChars(char[] chars) {
        return (byte) chars[0] << 24 | (byte) chars[1] << 16 | (byte) chars[2] << 8 | (byte) chars[3];
    }

    /**
     * Masks each byte with 0xFF so values above 0x7F are not sign-extended; e.g. {0x12, 0x34,
     * 0x56, 0x78} gives 0x12345678 and {0x80, 0, 0, 0} gives 0x80000000. At least four bytes are
     * needed and any beyond the fourth are ignored.
     */
    public static int fourCcFromBytes(byte[] bytes) {
        return ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16)
               | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
    }

    /**
     * Inverse of fourCcFromBytes: 0x12345678 becomes {0x12, 0x34, 0x56, 0x78}; the shifts are
     * arithmetic, but the mask keeps only the wanted byte, so negative codes round-trip too.
     */
    public static byte[] toBytes(int fourCc) {
        byte[] result = new byte[4];

        result[0] = (byte)(0xFF & (fourCc >> 24));
        result[1] = (byte)(0xFF & (fourCc >> 16));
        result[2] = (byte)(0xFF & (fourCc >> 8));
        result[3] = (byte)(0xFF & fourCc);

        return result;
    }

    public static String toAsciiString(int fourCc){
        try {
            byte[] bytes = toBytes(fourCc);
            // Decodes the four bytes high byte first; an encoding failure yields an empty string
            // rather than an exception.
            return Encoding.getEncoding("us-ascii").getString(bytes);
        }
        catch (ArgumentException ex){
            return "";
        }
    }

    public static int fromAsciiString(String tag) {
        byte[] bytes;
        try {
            // Only the first four characters are encoded, and fourCcFromBytes then reads indices 0
            // to 3 of the result.
            bytes = Encoding.getEncoding("us-ascii").getBytes(StringFormatter.substring(tag, 0, 4));
        }
        catch (ArgumentException ex){
            // Zero signals that the tag could not be encoded.
            return 0;
        }
        return fourCcFromBytes(bytes);
    }

    public static boolean isSpecialTag(int fourCc) {
        return fourCc == fourCcLowerC || fourCc == fourCcUpperT;
    }
}
