/*
 * Turns byte arrays into strings by XORing them in place with a 20-byte key, then decoding the
 * result as UTF-8, so the caller's array is modified. The key is read once at class load from a
 * class resource after skipping a fixed offset, and any failure while loading it throws
 * IllegalAccessError.
 */
package com.aspose.note;

import java.io.InputStream;
import java.nio.charset.Charset;

class StringDecoder  {
    private static final Charset charset = Charset.forName("UTF-8");
    private static final byte[] key = loadKey();

    static String decode(byte[] input) {
        xorBytes(input);
        return new String(input, charset);
    }

    private static byte[] loadKey() {
        byte[] key = new byte[20];
        try {
            InputStream stream = StringDecoder.class.getResourceAsStream(new String(new byte[]{}, charset));
            try {
                stream.skip(12044);
                stream.read(key);
            } finally {
                stream.close();
            }
        } catch (Exception ex) {
            throw new IllegalAccessError();
        }
        return key;
    }

    /**
     * Byte i uses key[i % 20]; for example, byte 21 uses key[1].
     */
    private static void xorBytes(byte[] input) {
        for (int i = 0; i < input.length; i++) {
            input[i] ^= key[i % key.length];
        }
    }
}
