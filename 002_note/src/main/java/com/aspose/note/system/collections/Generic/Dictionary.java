package com.aspose.note.system.collections.Generic;

import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Typed hash map with the members of the runtime it ports: keys may not be null, the indexer
 * fails with KeyNotFoundException for a missing key, addItem fails for a key already present.
 * Enumerates in insertion order. Two dictionaries are equal only when they are the same object.
 */
public class Dictionary<TKey, TValue> extends LinkedHashMap<TKey, TValue> implements IGenericDictionary<TKey, TValue> {
    public Dictionary() {
        super();
    }

    public Dictionary(int capacity) {
        super(checkCapacity(capacity));
    }

    public Dictionary(Map<? extends TKey, ? extends TValue> dictionary) {
        super();
        if (dictionary == null) {
            throw new ArgumentNullException("dictionary");
        }
        for (Map.Entry<? extends TKey, ? extends TValue> e : dictionary.entrySet()) {
            addItem(e.getKey(), e.getValue());
        }
    }

    public Dictionary(IGenericDictionary<TKey, TValue> dictionary) {
        super();
        if (dictionary == null) {
            throw new ArgumentNullException("dictionary");
        }
        for (KeyValuePair<TKey, TValue> pair : dictionary) {
            addItem(pair.getKey(), pair.getValue());
        }
    }

    private static int checkCapacity(int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity", "Non-negative number required.");
        }
        return capacity;
    }

    private static void checkKey(Object key) {
        if (key == null) {
            throw new ArgumentNullException("key");
        }
    }

    public TValue get_Item(TKey key) {
        checkKey(key);
        if (!containsKey(key)) {
            throw new KeyNotFoundException();
        }
        return get(key);
    }

    public void set_Item(TKey key, TValue value) {
        checkKey(key);
        put(key, value);
    }

    public void addItem(TKey key, TValue value) {
        checkKey(key);
        if (containsKey(key)) {
            throw new ArgumentException("An item with the same key has already been added.");
        }
        put(key, value);
    }

    public void addItem(KeyValuePair<TKey, TValue> item) {
        addItem(item.getKey(), item.getValue());
    }

    public boolean removeItemByKey(TKey key) {
        checkKey(key);
        if (!containsKey(key)) {
            return false;
        }
        remove(key);
        return true;
    }

    public boolean removeItem(KeyValuePair<TKey, TValue> item) {
        if (containsItem(item)) {
            remove(item.getKey());
            return true;
        }
        return false;
    }

    public boolean containsItem(KeyValuePair<TKey, TValue> item) {
        return item.getKey() != null && containsKey(item.getKey()) && Objects.equals(get(item.getKey()), item.getValue());
    }

    /** Writes the value for the key into value[0] (null when absent) and says whether it was found. */
    public boolean tryGetValue(TKey key, TValue[] value) {
        checkKey(key);
        boolean found = containsKey(key);
        value[0] = found ? get(key) : null;
        return found;
    }

    public IGenericCollection<TKey> getKeys() {
        return new CollectionView<TKey>(keySet());
    }

    public IGenericCollection<TValue> getValues() {
        return new CollectionView<TValue>(values());
    }

    public int getCount() {
        return size();
    }

    public boolean isReadOnly() {
        return false;
    }

    public void copyToTArray(KeyValuePair<TKey, TValue>[] array, int arrayIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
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

    public IGenericEnumerator<KeyValuePair<TKey, TValue>> iterator() {
        final Iterator<Map.Entry<TKey, TValue>> it = entrySet().iterator();
        return new IGenericEnumerator<KeyValuePair<TKey, TValue>>() {
            public boolean hasNext() {
                return it.hasNext();
            }

            public KeyValuePair<TKey, TValue> next() {
                Map.Entry<TKey, TValue> e = it.next();
                return new KeyValuePair<TKey, TValue>(e.getKey(), e.getValue());
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
