package com.aspose.note.internal.crypto;

/**
 * Another name under which callers reach RandomNumberGenerator.
 */
public final class RandomSource extends RandomNumberGenerator {
    private RandomSource() {
    }

    public static RandomSource getInstance() {
        // Every call returns a new instance. It is not a shared one.
        return new RandomSource();
    }
}
