package com.aspose.note.internal.crypto;

/**
 * SHA-1.
 */
public final class Sha1 extends HashFunction {
    private Sha1() {
        super("SHA-1");
    }

    /**
     * The constructor is private, so instances come only from here, and each call returns a new
     * one.
     */
    public static HashAlgorithm create() {
        return new Sha1();
    }
}
