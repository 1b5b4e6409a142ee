package com.aspose.note.internal.lang;

/**
 * A boolean as a bit value.
 */
public class BooleanBits {
    /**
     * Protected rather than private, so the class can be extended; it holds only a static method.
     */
    protected BooleanBits() {
    }

    public static int toBit(boolean value) {
        return value ? 1 : 0;
    }
}
