package com.aspose.note.internal.crypto;

/**
 * Cryptographically strong random bytes (RandomNumberGenerator in .NET), from the JDK's
 * SecureRandom.
 */
public class RandomNumberGenerator {
    /**
     * Each instance has its own JDK SecureRandom, seeded by the JDK.
     */
    private final java.security.SecureRandom random = new java.security.SecureRandom();

    /**
     * The constructor is protected so that RandomSource and SecureRandom can extend this class.
     * create returns a new instance each time.
     */
    protected RandomNumberGenerator() {
    }

    public static RandomNumberGenerator create() {
        return new RandomNumberGenerator();
    }

    /**
     * Fills the array with random bytes.
     */
    public void getBytes(byte[] data) {
        random.nextBytes(data);
    }

    public void nextBytes(byte[] data) {
        getBytes(data);
    }
}
