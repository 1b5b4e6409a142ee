package com.aspose.note.system.collections;

/**
 * An untyped map; enumerates DictionaryEntry items.
 */
public interface IDictionary extends ICollection {
    Object get_Item(Object key);

    void set_Item(Object key, Object value);

    void addItem(Object key, Object value);

    boolean contains(Object key);

    void removeItem(Object key);

    void clear();

    ICollection getKeys();

    ICollection getValues();

    boolean isReadOnly();

    boolean isFixedSize();
}
