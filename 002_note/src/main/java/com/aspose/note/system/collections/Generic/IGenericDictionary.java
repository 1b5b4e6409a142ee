package com.aspose.note.system.collections.Generic;

/**
 * Typed map from keys to values; enumerates KeyValuePairs.
 */
public interface IGenericDictionary<TKey, TValue> extends IGenericCollection<KeyValuePair<TKey, TValue>> {
    TValue get_Item(TKey key);

    void set_Item(TKey key, TValue value);

    IGenericCollection<TKey> getKeys();

    IGenericCollection<TValue> getValues();

    boolean containsKey(Object key);

    void addItem(TKey key, TValue value);

    boolean removeItemByKey(TKey key);

    /**
     * The result goes into value[0], so the caller passes an array with at least one slot.
     */
    boolean tryGetValue(TKey key, TValue[] value);
}
