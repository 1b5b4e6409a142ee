package com.aspose.note.system.collections.Generic;

import java.util.Objects;

/**
 * Typed equality and hash for values; the default comparer uses equals and hashCode (null-safe).
 */
public abstract class EqualityComparer<T> {
    public abstract boolean equals(T x, T y);

    public abstract int hashCode(T value);

    public static <T> EqualityComparer<T> getDefault() {
        // A new comparer per call; it treats two nulls as equal.
        return new DefaultComparer<T>();
    }

    public static class DefaultComparer<T> extends EqualityComparer<T> {
        public boolean equals(T x, T y) {
            return Objects.equals(x, y);
        }

        public int hashCode(T value) {
            // Null hashes to 0, so null is a valid argument.
            return value == null ? 0 : value.hashCode();
        }
    }
}
