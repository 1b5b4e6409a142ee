package com.aspose.note.internal.core;

import com.aspose.note.internal.convert.Convert;

/**
 * Base64 text of bytes; options 1 breaks lines every 76 characters (see Convert.toBase64String).
 */
public class Base64Encoder {
    /**
     * Protected so the class can be extended; its members are static.
     */
    protected Base64Encoder() {
    }

    public static String encode(byte[] bytes, int options) {
        return Convert.toBase64String(bytes, options);
    }
}
