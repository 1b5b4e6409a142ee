/*
 * Keeps key-value pairs in order in a list and mirrors them in a dictionary for lookup by key.
 * Every insert and remove updates both structures. Reads by position (getAt, first, last, toArray,
 * iteration) use the list, while getByKey and containsKey use the dictionary. sort reorders only
 * the list, so sorting leaves lookup by key unchanged.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.KeyValuePair;
import com.aspose.note.system.collections.Generic.List;

import java.util.Comparator;

public class OrderedMap<TKey, TValue> implements IGenericEnumerable<TValue> {
    /**
     * Ordered pairs; the source of positions and of iteration order.
     */
    private final List<KeyValuePair<TKey, TValue>> entries;

    /**
     * Lookup from key to value, mirroring entries.
     */
    private final IGenericDictionary<TKey, TValue> index;

    public OrderedMap() {
        entries = new List<KeyValuePair<TKey, TValue>>();
        index = new Dictionary<TKey, TValue>();
    }

    public int getCount() {
        return entries.size();
    }

    /**
     * Returns a fresh list on each call; changing that list does not change the map.
     */
    public IGenericList<TValue> getValues() {
        final List<TValue> list = new List<TValue>();
        for (final KeyValuePair<TKey, TValue> entry : this.entries) {
            list.addItem(entry.getValue());
        }
        return list;
    }

    public IGenericList<TKey> getKeys() {
        final List<TKey> list = new List<TKey>();
        for (final KeyValuePair<TKey, TValue> entry : this.entries) {
            list.addItem(entry.getKey());
        }
        return list;
    }

    public TValue getByKey(final TKey key) {
        return index.get_Item(key);
    }

    public TValue getAt(final int index) {
        return entries.get_Item(index).getValue();
    }

    public TValue first() {
        return getAt(0);
    }

    public TValue last() {
        return getAt(getCount() - 1);
    }

    /**
     * Copies values in list order into an Object array and casts it to the value array type.
     */
    public TValue[] toArray() {
        final Object[] list = new Object[getCount()];
        for (int i = 0; i < getCount(); ++i) {
            list[i] = entries.get_Item(i).getValue();
        }
        return (TValue[]) list;
    }

    @Override
    public IGenericEnumerator<TValue> iterator() {
        return new ValueEnumerator(entries);
    }

    public IGenericEnumerator<KeyValuePair<TKey, TValue>> entries() {
        return entries.iterator();
    }

    public boolean containsKey(final TKey key) {
        return index.containsKey(key);
    }

    public void add(final TKey key, final TValue value) {
        // Appends by inserting at the current size.
        insert(entries.size(), key, value);
    }

    public void insert(final int index, final TKey key, final TValue value) {
        entries.insertItem(index, new KeyValuePair<TKey, TValue>(key, value));
        // The dictionary gets the same key, so getByKey sees the new value.
        this.index.addItem(key, value);
    }

    /**
     * Finds the position by testing each stored key in order with equals, so the key is expected
     * to be present. It then removes the pair from both structures.
     */
    public void removeByKey(final TKey key) {
        int position = 0;
        while (!key.equals(entries.get_Item(position).getKey())) {
            position++;
        }
        entries.removeAt(position);
        index.removeItemByKey(key);
    }

    public void removeAt(final int index) {
        // The key is read from the list before the list entry is removed; reversing the two steps
        // would remove the key of the following entry.
        this.index.removeItemByKey(entries.get_Item(index).getKey());
        entries.removeAt(index);
    }

    /**
     * Tests value.equals against each boxed stored value and returns the first matching position,
     * or -1 when nothing matches.
     */
    public int indexOfValue(final TValue value) {
        int index = 0;
        for (final KeyValuePair<TKey, TValue> entry : entries) {
            if (value.equals(Casts.box(entry.getValue()))) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public int indexOfKey(final TKey key) {
        // Maps the key to its value and searches by that value, so with values A, B, A the key of
        // the third entry gives 0.
        return indexOfValue(index.get_Item(key));
    }

    @SuppressWarnings("unchecked")
    public void sort(final Comparator<TValue> comparator) {
        this.entries.sort(new Comparator<KeyValuePair<TKey, TValue>>() {
            @Override
            public int compare(KeyValuePair<TKey, TValue> o1, KeyValuePair<TKey, TValue> o2) {
                return comparator.compare(o1.getValue(), o2.getValue());
            }
        });
    }

    /**
     * Wraps the enumeration of the pair list so that iterating the map yields values in list
     * order.
     */
    private class ValueEnumerator extends ConvertingEnumerator<KeyValuePair<TKey, TValue>, TValue> {
        public ValueEnumerator(final IGenericList<KeyValuePair<TKey, TValue>> entries) {
            super(entries);
        }

        @Override
        protected TValue convert(final KeyValuePair<TKey, TValue> value) {
            return value.getValue();
        }
    }
}
