package com.aspose.note.internal.icc;

/**
 * Writes a four-byte signature (tag name, type or colour space) as its four ASCII characters.
 */
final class TagNameFormatter {
    private TagNameFormatter() {
    }

    public static String toSignature(int value) {
        char[] chars = new char[4];
        for (int i = 0; i < 4; i++) {
            // Most significant byte first, so 0x58595A20 gives "XYZ ".
            chars[i] = (char) ((value >>> (24 - 8 * i)) & 0xFF);
        }
        return new String(chars);
    }
}
