package com.aspose.note.internal.common;

/**
 * Hash of a value as the ported runtime computes it for its primitive types.
 */
public class HashHelper {
    protected HashHelper() {
    }

    public static int hashOf(int value) {
        return value;
    }

    /** Low word xor high word. */
    public static int hashOf(long value) {
        // Example: 0x100000002L gives 2 ^ 1 = 3; the arithmetic shift makes -1L give 0.
        return (int) value ^ (int) (value >> 32);
    }

    public static int hashOf(Object value) {
        return value == null ? 0 : value.hashCode();
    }
}
