package com.aspose.note.system.collections;

/**
 * A key and value of an untyped dictionary.
 */
public class DictionaryEntry {
    /**
     * Both parts are mutable and may be null; nothing here checks the key.
     */
    private Object key;
    private Object value;

    public DictionaryEntry() {
    }

    public DictionaryEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
