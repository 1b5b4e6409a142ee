package com.aspose.note.system.collections.Generic;

import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Typed hash map with the members of the runtime it ports (see MapDictionary). Enumerates in
 * insertion order. Two dictionaries are equal only when they are the same object.
 */
public class Dictionary<TKey, TValue> extends LinkedHashMap<TKey, TValue> implements MapDictionary<TKey, TValue> {
    public Dictionary() {
        super();
    }

    public Dictionary(int capacity) {
        // Checked before the map is built, so a negative capacity gives
        // ArgumentOutOfRangeException rather than the Java map's own exception.
        super(checkCapacity(capacity));
    }

    public Dictionary(Map<? extends TKey, ? extends TValue> dictionary) {
        super();
        if (dictionary == null) {
            throw new ArgumentNullException("dictionary");
        }
        for (Map.Entry<? extends TKey, ? extends TValue> e : dictionary.entrySet()) {
            // addItem rejects null keys, so a source map holding one fails here.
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

    @Override
    public boolean equals(Object o) {
        // Identity, not the content equality of the Java map; hashCode must stay identity-based to
        // match.
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
