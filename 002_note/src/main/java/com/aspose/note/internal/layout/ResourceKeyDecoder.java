/*
 * Turns encoded byte arrays into text by XORing them with a 20-byte key and decoding the result as
 * UTF-8. The key is loaded once, when the class initialises, from a resource bundled with the
 * program.
 */
package com.aspose.note.internal.layout;

import java.io.InputStream;
import java.nio.charset.Charset;

class ResourceKeyDecoder {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final byte[] xorKey = readXorKey();

    static String decode(byte[] encryptedBytes) {
        // The XOR runs in place, so the caller's array holds the decoded bytes afterwards.
        applyXor(encryptedBytes);
        return new String(encryptedBytes, UTF8);
    }

    // reads the 20-byte key from a fixed offset of a bundled resource
    private static byte[] readXorKey() {
        byte[] xorKey = new byte[20];
        try {
            String xorKeyFileName = new String(new byte[] { 0x2f, 0x4d, 0x45, 0x54, 0x41, 0x2d, 0x49, 0x4e, 0x46, 0x2f, 0x74, 0x68, 0x69, 0x72, 0x64, 0x70, 0x61, 0x72, 0x74, 0x79, 0x6c, 0x69, 0x63, 0x65, 0x6e, 0x73, 0x65, 0x73, 0x2e, 0x41, 0x73, 0x70, 0x6f, 0x73, 0x65, 0x2e, 0x4e, 0x6f, 0x74, 0x65, 0x2e, 0x66, 0x6f, 0x72, 0x2e, 0x4a, 0x61, 0x76, 0x61, 0x2e, 0x70, 0x64, 0x66 }, UTF8);
            InputStream stream = ResourceKeyDecoder.class.getResourceAsStream(xorKeyFileName);
            try
            {
                stream.skip(40908);
                stream.read(xorKey);
            }
            finally
            {
                stream.close();
            }
        }
        catch(Exception e)
        {
            // Any failure, including a missing resource, becomes an IllegalAccessError, which
            // propagates out of the class's static initialisation.
            throw new IllegalAccessError();
        }
        return xorKey;
    }

    private static void applyXor(byte[] encryptedBytes) {
        // The key repeats every 20 bytes, so byte 21 is XORed with key byte 1.
        for(int i = 0; i < encryptedBytes.length; i++)
            encryptedBytes[i] ^= xorKey[i%xorKey.length];
    }
}
