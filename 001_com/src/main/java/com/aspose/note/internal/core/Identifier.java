package com.aspose.note.internal.core;

/**
 * A name used as a key; equal when the texts are.
 */
public class Identifier {
    private final String value;

    public Identifier(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Identifier && java.util.Objects.equals(((Identifier) obj).value, value);
    }

    @Override
    public int hashCode() {
        // A null value hashes to 0, which keeps hashCode consistent with equals, since two null
        // values count as equal. toString also returns null then.
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
