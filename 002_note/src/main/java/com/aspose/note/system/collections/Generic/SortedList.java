package com.aspose.note.system.collections.Generic;

import com.aspose.note.system.exceptions.ArgumentNullException;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Typed map kept in key order (natural order or the given comparer), with the dictionary members
 * of the runtime it ports (see MapDictionary).
 */
public class SortedList<TKey, TValue> extends TreeMap<TKey, TValue> implements MapDictionary<TKey, TValue> {
    public SortedList() {
        super();
    }

    public SortedList(Comparator<? super TKey> comparer) {
        super(comparer);
    }

    public SortedList(Map<? extends TKey, ? extends TValue> dictionary) {
        // Natural order, regardless of how the source map is ordered.
        super();
        if (dictionary == null) {
            throw new ArgumentNullException("dictionary");
        }
        for (Map.Entry<? extends TKey, ? extends TValue> e : dictionary.entrySet()) {
            addItem(e.getKey(), e.getValue());
        }
    }

    /** Index of the key in key order, or -1. */
    public int indexOfKey(TKey key) {
        // Counts the keys strictly before this one. E.g. keys 1, 4 and 9 give index 2 for key 9.
        MapDictionary.checkKey(key);
        if (!containsKey(key)) {
            return -1;
        }
        return headMap(key).size();
    }

    public TKey getKey(int index) {
        // Copies all keys on each call, so a loop over all indexes takes quadratic time.
        return new java.util.ArrayList<TKey>(keySet()).get(checkIndex(index));
    }

    public TValue getByIndex(int index) {
        return new java.util.ArrayList<TValue>(values()).get(checkIndex(index));
    }

    public IGenericList<TValue> getValueList() {
        // A copy, not a live view; later changes to the map are not reflected.
        return new List<TValue>(values());
    }

    public IGenericList<TKey> getKeyList() {
        return new List<TKey>(keySet());
    }

    private int checkIndex(int index) {
        if (index < 0 || index >= size()) {
            throw new com.aspose.note.system.exceptions.ArgumentOutOfRangeException("index", "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
        return index;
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
