package com.aspose.note.internal.crypto;

import com.aspose.note.system.exceptions.ArgumentException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A hash algorithm run by the JDK's MessageDigest ("MD5", "SHA-1", "SHA-256", ...).
 */
public class HashFunction extends HashAlgorithm {
    private final MessageDigest digest;

    public HashFunction(String algorithm) {
        try {
            this.digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name is reported as an argument error that names it, instead of
            // the checked JDK exception.
            throw new ArgumentException("Unknown hash algorithm '" + algorithm + "'.");
        }
    }

    @Override
    public void initialize() {
        digest.reset();
    }

    @Override
    protected void hashCore(byte[] buffer, int offset, int count) {
        digest.update(buffer, offset, count);
    }

    @Override
    protected byte[] hashFinal() {
        // MessageDigest.digest also resets the digest, so initialize afterwards finds it already
        // empty.
        return digest.digest();
    }

    /**
     * The size of the hash in bits.
     */
    public int getHashSize() {
        // For example, MD5's 16 bytes give 128 and SHA-256's 32 bytes give 256.
        return digest.getDigestLength() * 8;
    }
}
