package com.aspose.note.system.collections.Generic;

import com.aspose.note.system.exceptions.ArgumentNullException;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Typed map kept in key order (natural order or the given comparer), with the dictionary members
 * of the runtime it ports (see MapDictionary).
 */
public class SortedDictionary<TKey, TValue> extends TreeMap<TKey, TValue> implements MapDictionary<TKey, TValue> {
    public SortedDictionary() {
        // Natural key order, so keys must be Comparable to each other.
        super();
    }

    public SortedDictionary(Comparator<? super TKey> comparer) {
        super(comparer);
    }

    public SortedDictionary(Map<? extends TKey, ? extends TValue> dictionary) {
        // Uses natural order even when the source is sorted by its own comparer; null keys fail in
        // addItem.
        super();
        if (dictionary == null) {
            throw new ArgumentNullException("dictionary");
        }
        for (Map.Entry<? extends TKey, ? extends TValue> e : dictionary.entrySet()) {
            addItem(e.getKey(), e.getValue());
        }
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
