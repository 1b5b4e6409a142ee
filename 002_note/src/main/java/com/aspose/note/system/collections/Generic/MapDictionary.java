package com.aspose.note.system.collections.Generic;

import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * The typed dictionary members over a Java map, shared by Dictionary (hash order of insertion)
 * and the sorted dictionaries: keys may not be null, the indexer fails with KeyNotFoundException
 * for a missing key, addItem fails for a key already present.
 */
public interface MapDictionary<TKey, TValue> extends IGenericDictionary<TKey, TValue>, Map<TKey, TValue> {
    /**
     * Null keys are rejected up front; otherwise a hash map would accept them, and a sorted map
     * with natural order would throw NullPointerException.
     */
    static void checkKey(Object key) {
        if (key == null) {
            throw new ArgumentNullException("key");
        }
    }

    default TValue get_Item(TKey key) {
        checkKey(key);
        // containsKey comes first because values may be null, so get alone cannot tell a missing
        // key from a null value.
        if (!containsKey(key)) {
            throw new KeyNotFoundException();
        }
        return get(key);
    }

    default void set_Item(TKey key, TValue value) {
        checkKey(key);
        // Unlike addItem, this replaces any existing value.
        put(key, value);
    }

    default void addItem(TKey key, TValue value) {
        checkKey(key);
        if (containsKey(key)) {
            throw new ArgumentException("An item with the same key has already been added.");
        }
        put(key, value);
    }

    default void addItem(KeyValuePair<TKey, TValue> item) {
        addItem(item.getKey(), item.getValue());
    }

    default boolean removeItemByKey(TKey key) {
        checkKey(key);
        // The check gives the result, since remove returns null both for a missing key and for a
        // null value.
        if (!containsKey(key)) {
            return false;
        }
        remove(key);
        return true;
    }

    default boolean removeItem(KeyValuePair<TKey, TValue> item) {
        // Removes only when the stored value also equals the pair's value.
        if (containsItem(item)) {
            remove(item.getKey());
            return true;
        }
        return false;
    }

    default boolean containsItem(KeyValuePair<TKey, TValue> item) {
        // A null key yields false here instead of failing.
        return item.getKey() != null && containsKey(item.getKey()) && Objects.equals(get(item.getKey()), item.getValue());
    }

    /** Writes the value for the key into value[0] (null when absent) and says whether it was found. */
    default boolean tryGetValue(TKey key, TValue[] value) {
        checkKey(key);
        boolean found = containsKey(key);
        value[0] = found ? get(key) : null;
        return found;
    }

    default IGenericCollection<TKey> getKeys() {
        // Live read-only views: they follow later changes to the dictionary.
        return new CollectionView<TKey>(keySet());
    }

    default IGenericCollection<TValue> getValues() {
        return new CollectionView<TValue>(values());
    }

    default int getCount() {
        return size();
    }

    default boolean isReadOnly() {
        return false;
    }

    default void copyToTArray(KeyValuePair<TKey, TValue>[] array, int arrayIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // arrayIndex equal to the array length is allowed when the dictionary is empty.
        if (arrayIndex < 0 || arrayIndex > array.length) {
            throw new ArgumentOutOfRangeException("arrayIndex");
        }
        if (array.length - arrayIndex < size()) {
            throw new ArgumentException("Destination array is not long enough.");
        }
        for (KeyValuePair<TKey, TValue> pair : this) {
            array[arrayIndex++] = pair;
        }
    }

    default IGenericEnumerator<KeyValuePair<TKey, TValue>> iterator() {
        final Iterator<Map.Entry<TKey, TValue>> it = entrySet().iterator();
        return CollectionView.enumerate(new Iterator<KeyValuePair<TKey, TValue>>() {
            public boolean hasNext() {
                return it.hasNext();
            }

            public KeyValuePair<TKey, TValue> next() {
                Map.Entry<TKey, TValue> e = it.next();
                // A fresh pair per step, copied from the entry at that moment.
                return new KeyValuePair<TKey, TValue>(e.getKey(), e.getValue());
            }
        });
    }
}
