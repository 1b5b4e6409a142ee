package com.aspose.note.internal.crypto;

/**
 * SHA-256.
 */
public final class Sha256 extends HashFunction {
    private Sha256() {
        super("SHA-256");
    }

    /**
     * The constructor is private, so instances come only from here, and each call returns a new
     * one.
     */
    public static HashAlgorithm create() {
        return new Sha256();
    }
}
