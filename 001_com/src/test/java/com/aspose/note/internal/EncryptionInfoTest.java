package com.aspose.note.internal;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.MemoryStream;
import org.junit.jupiter.api.Test;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The agile encryption session of an encrypted section: its EncryptionInfo stream opens only with
 * the password it was made with, and data it encrypts reads back.
 */
class EncryptionInfoTest {

    @Test
    void sessionReadBackFromItsStreamUnlocksOnlyWithItsPassword() {
        FileContext saved = EncryptionInfo.fromPassword("secret");
        byte[] encrypted = saved.encode("object data".getBytes());
        byte[] info = saved.getBytes();

        FileContext wrong = EncryptionInfo.fromStream(new MemoryStream(info));
        assertThrows(IncorrectPasswordException.class, () -> wrong.hasName("guess"));

        FileContext opened = EncryptionInfo.fromStream(new MemoryStream(info));
        assertTrue(opened.hasName("secret"));
        ByteStream stream = opened.parseValue(encrypted);
        byte[] read = new byte[(int) stream.getLength()];
        stream.read(read, 0, read.length);
        assertEquals("object data", new String(read));
    }

    @Test
    void sessionInCfbModeEncryptsAndReadsBack() {
        byte[] info = EncryptionInfo.fromPassword("secret").getBytes();
        // the descriptor's keyData comes first: its data is then encrypted in CFB mode
        String text = new String(info, StandardCharsets.ISO_8859_1).replaceFirst("ChainingModeCBC", "ChainingModeCFB");
        FileContext cfb = EncryptionInfo.fromStream(new MemoryStream(text.getBytes(StandardCharsets.ISO_8859_1)));
        assertTrue(cfb.hasName("secret"));
        ByteStream stream = cfb.parseValue(cfb.encode("object data".getBytes()));
        byte[] read = new byte[(int) stream.getLength()];
        stream.read(read, 0, read.length);
        assertEquals("object data", new String(read));
    }

    @Test
    void sessionWithA256BitKeyEncryptsAndReadsBackAfterItsInfoIsWrittenAgain() {
        byte[] info = EncryptionInfo.fromPassword("secret").getBytes();
        String text = new String(info, StandardCharsets.ISO_8859_1).replace("keyBits=\"128\"", "keyBits=\"256\"");
        FileContext aes256 = EncryptionInfo.fromStream(new MemoryStream(text.getBytes(StandardCharsets.ISO_8859_1)));
        aes256.setName("secret");
        FileContext again = EncryptionInfo.fromStream(new MemoryStream(aes256.getBytes()));
        assertTrue(again.hasName("secret"));
        ByteStream stream = again.parseValue(aes256.encode("object data".getBytes()));
        byte[] read = new byte[(int) stream.getLength()];
        stream.read(read, 0, read.length);
        assertEquals("object data", new String(read));
    }

    @Test
    void keyProtectorUsesThePublishedBlockKeysSoItsKeysReadElsewhereAndTheirsReadHere() throws Exception {
        SymmetricAlgorithmParams cipher = new SymmetricAlgorithmParams();
        cipher.setAlgorithmName("AES");
        cipher.setKeySize(128);
        cipher.setBlockSize(128);
        cipher.setChainingMode("ChainingModeCBC");
        HashAlgorithm hash = new HashAlgorithm();
        hash.setName("SHA1");
        hash.setHashSize(160);
        AgileEncryptionParams params = new AgileEncryptionParams();
        params.setCipherAlgorithm(cipher);
        params.setHashAlgorithm(hash);
        params.setSaltSize(16);
        params.setSpinCount(1000);
        AgileKeyProtector written = new AgileKeyProtector(params, null);
        byte[] secret = "sixteen byte key".getBytes(StandardCharsets.US_ASCII);
        written.protect("secret", secret);
        byte[] salt = written.getEncryptor().getSalt();

        // MS-OFFCRYPTO agile key encryptor, computed with the JDK alone: H0 = SHA-1(salt + UTF-16LE
        // password), spun 1000 times; each value's key is SHA-1(Hn + its block key), its IV the salt
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        sha1.update(salt);
        byte[] spun = sha1.digest("secret".getBytes(StandardCharsets.UTF_16LE));
        for (int i = 0; i < 1000; i++) {
            sha1.update(new byte[] { (byte) i, (byte) (i >> 8), 0, 0 });
            spun = sha1.digest(spun);
        }
        byte[][] blocks = {
            { (byte) 0xfe, (byte) 0xa7, (byte) 0xd2, 0x76, 0x3b, 0x4b, (byte) 0x9e, 0x79 },
            { (byte) 0xd7, (byte) 0xaa, 0x0f, 0x6d, 0x30, 0x61, 0x34, 0x4e },
            { 0x14, 0x6e, 0x0b, (byte) 0xe7, (byte) 0xab, (byte) 0xac, (byte) 0xd0, (byte) 0xd6 } };
        Cipher[] decrypt = new Cipher[3], encrypt = new Cipher[3];
        for (int i = 0; i < 3; i++) {
            sha1.update(spun);
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(sha1.digest(blocks[i]), 16), "AES");
            decrypt[i] = Cipher.getInstance("AES/CBC/NoPadding");
            decrypt[i].init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(salt));
            encrypt[i] = Cipher.getInstance("AES/CBC/NoPadding");
            encrypt[i].init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(salt));
        }

        byte[] verifier = decrypt[0].doFinal(written.getVerifierInput());
        assertArrayEquals(sha1.digest(verifier), Arrays.copyOf(decrypt[1].doFinal(written.getVerifierHash()), 20));
        assertArrayEquals(secret, decrypt[2].doFinal(written.getEncryptedKey()));

        AgileEncryptionData data = new AgileEncryptionData();
        data.setSaltValue(salt);
        data.setVerifierInput(encrypt[0].doFinal(verifier));
        data.setVerifierHash(encrypt[1].doFinal(Arrays.copyOf(sha1.digest(verifier), 32)));
        data.setEncryptedKey(encrypt[2].doFinal("another 16 bytes".getBytes(StandardCharsets.US_ASCII)));
        byte[][] unlocked = new byte[1][];
        assertTrue(new AgileKeyProtector(params, data).unlock("secret", unlocked));
        assertEquals("another 16 bytes", new String(unlocked[0], StandardCharsets.US_ASCII));
    }
}
