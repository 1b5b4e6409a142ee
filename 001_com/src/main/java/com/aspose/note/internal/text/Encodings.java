package com.aspose.note.internal.text;

/**
 * Shorthands for encodings.
 */
public final class Encodings {
    private Encodings() {
    }

    /**
     * Returns the same shared instance as Encoding.getUtf8().
     */
    public static Encoding utf8() {
        return Encoding.getUtf8();
    }
}
