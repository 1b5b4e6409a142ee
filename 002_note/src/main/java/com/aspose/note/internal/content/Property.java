package com.aspose.note.internal.content;

/**
 * One named value of a PropertyCollection.
 */
public class Property {
    private final String key;
    private final String value;

    public Property(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /**
     * getName gives the same key as getKey.
     */
    public String getName() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
