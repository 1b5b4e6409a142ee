/*
 * Decodes byte arrays into strings. decodeText XORs the bytes in place against a 20-byte key,
 * cycling through the key, and then reads the result as UTF-8. The key is filled once, during
 * class initialization, so a failure to read it surfaces as a class-initialization error.
 */
package com.aspose.note;

import java.io.InputStream;
import java.nio.charset.Charset;

class EmbeddedResourceReader {

    private static final Charset utf8Charset = Charset.forName("UTF-8");

    private static final byte[] key = loadKeyBytes();

    static String decodeText(byte[] encodedText) {
        // The caller's array is changed in place. Masking the same array twice restores the
        // original bytes, so each array must be decoded only once.
        applyMask(encodedText);
        return new String(encodedText, utf8Charset);
    }

    // The XOR key is read from a fixed offset of a bundled resource
    private static byte[] loadKeyBytes() {
        byte[] keyBytes = new byte[20];
        try {
            InputStream stream = EmbeddedResourceReader.class.getResourceAsStream(
                new String(new byte[]{47, 77, 69, 84, 65, 45, 73, 78, 70, 47, 116, 104, 105,
                        114, 100, 112, 97, 114, 116, 121, 108, 105, 99, 101, 110, 115, 101, 115, 46, 65, 115, 112, 111, 115,
                        101, 46, 78, 111, 116, 101, 46, 102, 111, 114, 46, 74, 97, 118, 97, 46, 112, 100, 102},
                utf8Charset));
            try {
                stream.skip(307836L);
                stream.read(keyBytes);
            } finally {
                stream.close();
            }
        } catch (Exception e) {
            // Any exception, including the NullPointerException from a missing resource's null
            // stream, is rethrown as IllegalAccessError, and the cause is not kept.
            throw new IllegalAccessError();
        }
        return keyBytes;
    }

    private static void applyMask(byte[] bytes) {
        // Byte i is masked with key byte i % 20, so byte 21 uses key byte 1.
        for (int i = 0; i < bytes.length; i++) bytes[i] ^= key[i % key.length];
    }
}
