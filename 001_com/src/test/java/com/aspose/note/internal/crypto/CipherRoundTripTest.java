package com.aspose.note.internal.crypto;

import com.aspose.note.internal.encryption.Rc4Key;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.*;

class CipherRoundTripTest {

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            // & 0xFF turns the signed byte into 0..255, so each one prints as two hex digits.
            sb.append(String.format("%02x", x & 0xFF));
        }
        return sb.toString();
    }

    @Test
    void rc4KeyEncryptsWithTheKnownKeyStream() {
        byte[] plain = "Plaintext".getBytes(StandardCharsets.US_ASCII);
        byte[] key = "Key".getBytes(StandardCharsets.US_ASCII);
        // The expected output is the standard RC4 test vector for key "Key" and "Plaintext". The
        // second argument is the key length in bytes.
        assertEquals("bbf316e8d940af0ad3", hex(new Rc4Key(key, 3).transform(plain)));
        // A key shorter than the buffer: only keyLength bytes count.
        assertArrayEquals(new Rc4Key(key, 3).transform(plain), new Rc4Key(Arrays.copyOf(key, 16), 3).transform(plain));
    }

    @Test
    void aesCbcRoundTripAndIvCutToBlock() {
        SymmetricAlgorithm aes = SymmetricAlgorithm.create("AES");
        aes.setMode(1);
        aes.setPadding(1);
        byte[] key = new byte[32];
        // The IV is 32 bytes, twice the AES block. The enc16 comparison shows that only its first
        // 16 bytes are used.
        byte[] iv = new byte[32];
        for (int i = 0; i < 32; i++) {
            key[i] = (byte) i;
            iv[i] = (byte) (100 + i);
        }
        byte[] data = "0123456789abcdef0123456789ABCDEF".getBytes(StandardCharsets.US_ASCII);
        byte[] enc = new byte[32];
        // 32 bytes is two whole blocks, so transformBlock returns all of them in one call.
        assertEquals(32, aes.createEncryptor(key, iv).transformBlock(data, 0, 32, enc, 0));
        byte[] enc16 = new byte[32];
        aes.createEncryptor(key, Arrays.copyOf(iv, 16)).transformBlock(data, 0, 32, enc16, 0);
        assertArrayEquals(enc16, enc);
        byte[] dec = new byte[32];
        aes.createDecryptor(key, iv).transformBlock(enc, 0, 32, dec, 0);
        assertArrayEquals(data, dec);
        // Unknown algorithm names give null, not an exception.
        assertNull(SymmetricAlgorithm.create("Blowfish"));
    }

    @Test
    void md5PiecewiseEqualsWhole() {
        byte[] abc = "abc".getBytes(StandardCharsets.US_ASCII);
        Md5Hash md5 = new Md5Hash();
        // update takes a byte count, so only 'a' and 'b' of this array are hashed, and the result
        // is the MD5 of "abc".
        md5.update(new byte[]{'a', 'b', 'X'}, 2);
        md5.update(new byte[]{'c'}, 1);
        md5.finish();
        assertEquals("900150983cd24fb0d6963f7d28e17f72", hex(md5.getHash()));
        assertEquals(hex(md5.getHash()), hex(new Md5Hash().computeHash(abc)));
        // Asking for the hash before finish throws.
        assertThrows(RuntimeException.class, () -> new Md5Hash().getHash());
    }
}
