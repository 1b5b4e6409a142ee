package com.aspose.note.internal.crypto;

/**
 * Another name under which callers reach RandomNumberGenerator.
 */
public final class SecureRandom extends RandomNumberGenerator {
    private SecureRandom() {
    }

    /**
     * Every call returns a new instance. The name hides java.security.SecureRandom inside this
     * package, which is why RandomNumberGenerator uses the full name.
     */
    public static SecureRandom getInstance() {
        return new SecureRandom();
    }
}
