package com.aspose.note.system.collections.Generic;

import java.util.Objects;

/**
 * A key and its value, as a dictionary enumerates them.
 */
public class KeyValuePair<TKey, TValue> {
    private TKey key;
    private TValue value;

    public KeyValuePair() {
    }

    public KeyValuePair(TKey key, TValue value) {
        this.key = key;
        this.value = value;
    }

    public TKey getKey() {
        return key;
    }

    public TValue getValue() {
        return value;
    }

    /**
     * Shallow: the new pair shares the same key and value objects.
     */
    public KeyValuePair<TKey, TValue> Clone() {
        return new KeyValuePair<TKey, TValue>(key, value);
    }

    public KeyValuePair<TKey, TValue> copy() {
        return Clone();
    }

    /**
     * Writes into another pair; it is the only member that changes a pair's fields.
     */
    public void CloneTo(KeyValuePair<TKey, TValue> that) {
        that.key = key;
        that.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof KeyValuePair)) {
            return false;
        }
        KeyValuePair<?, ?> other = (KeyValuePair<?, ?>) obj;
        return Objects.equals(key, other.key) && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        // Null parts hash as 0. E.g. key hash 1 and value hash 2 give 33.
        return Objects.hashCode(key) * 31 + Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return "[" + key + ", " + value + "]";
    }
}
