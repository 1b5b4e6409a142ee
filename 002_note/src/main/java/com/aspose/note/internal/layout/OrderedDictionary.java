package com.aspose.note.internal.layout;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.Predicate;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.KeyValuePair;
import com.aspose.note.system.collections.Generic.List;

import java.util.Comparator;

/**
 * Represents an ordered dictionary class.
 *
 * @param <TKey>   The type of the keys.
 * @param <TValue> The type of the values.
 */
public class OrderedDictionary<TKey, TValue> implements IGenericEnumerable<TValue> {

    private final List<KeyValuePair<TKey, TValue>> _pairs = new List<KeyValuePair<TKey, TValue>>();

    private final IGenericDictionary<TKey, TValue> _dictionary = new Dictionary<TKey, TValue>();

    /**
     * Gets the number items in dictionary.
     */
    public int size() {
        return _pairs.size();
    }

    /**
     * Gets the values of dictionary.
     */
    public IGenericCollection<TValue> getValues() {
        // Values and keys come from the hash dictionary, so their order need not follow insertion
        // order; use the iterator or getAt for ordered access.
        return _dictionary.getValues();
    }

    /**
     * Gets the keys.
     */
    public IGenericCollection<TKey> getKeys() {
        return _dictionary.getKeys();
    }

    public TValue get(TKey key) {
        return _dictionary.get_Item(key);
    }

    /**
     * Gets the value at specific index from ordered dictionary.
     *
     * @param index The index.
     * @return The value.
     */
    public TValue getAt(final int index) {
        // Throws for an index outside 0..size()-1.
        return _pairs.get_Item(index).getValue();
    }

    /**
     * Gets the first item in dictionary.
     */
    public TValue first() {
        return this.getAt(0);
    }

    /**
     * Gets the last item in dictionary.
     */
    public TValue last() {
        // On an empty dictionary this asks for index -1 and throws.
        return this.getAt(this.size() - 1);
    }

    /**
     * Values in insertion order; the array is created as Object[], so the unchecked cast only
     * holds while callers treat it as Object[].
     */
    public TValue[] toArray() {
        Object[] result = new Object[this.size()];
        for (int i = 0; i < this.size(); i++) {
            result[i] = this._pairs.get_Item(i).getValue();
        }

        return (TValue[]) result;
    }

    /**
     * Returns an enumerator that iterates through the collection.
     *
     * @return The {@link IGenericEnumerator<T>} object that can be used to iterate through the collection.
     */
    @Override
    public IGenericEnumerator<TValue> iterator() {
        return new ValueEnumerator(_pairs);
    }

    public IGenericEnumerator<KeyValuePair<TKey, TValue>> entries() {
        return _pairs.iterator();
    }

    /**
     * Determines whether the dictionary contains the specified key.
     *
     * @param key The key.
     * @return <c>true</c> if the dictionary contains the specified key; otherwise, <c>false</c>.
     */
    public boolean containsKey(final TKey key) {
        return _dictionary.containsKey(key);
    }

    /**
     * Adds the specified value and key.
     *
     * @param key   The key.
     * @param value The value.
     */
    public void add(final TKey key, final TValue value) {
        insert(_pairs.size(), key, value);
    }

    /**
     * Inserts the specified index key and value.
     *
     * @param index The index.
     * @param key   The key.
     * @param value The value.
     */
    public void insert(final int index, final TKey key, final TValue value) {
        _pairs.insertItem(index, new KeyValuePair<TKey, TValue>(key, value));
        _dictionary.addItem(key, value);
    }

    /**
     * Removes entry with the specified key.
     *
     * @param key The key.
     */
    public void remove(final TKey key) {
        _pairs.removeAt(this.indexOfKey(key));
        _dictionary.removeItemByKey(key);
    }

    /**
     * Removes the dictionary entry before the pair because the key is read from the pair.
     */
    public void removeAt(final int index) {
        _dictionary.removeItemByKey(_pairs.get_Item(index).getKey());
        _pairs.removeAt(index);
    }

    /**
     * Gets the index of the specified value in dictionary.
     *
     * @param value The value.
     * @return -1 if no item found with specified value.
     */
    public int indexOfValue(final TValue value) {
        int index = 0;
        for (final KeyValuePair<TKey, TValue> pair : _pairs) {
            if (value.equals(pair.getValue())) {
                return index;
            }

            index++;
        }

        return -1;
    }

    /**
     * Gets the index of the item with specified key.
     *
     * @param key The key.
     * @return -1 if no item found with specified key.
     */
    public int indexOfKey(final TKey key) {
        return _pairs.findIndex(new Predicate<KeyValuePair<TKey, TValue>>() {
            @Override
            public boolean matches(KeyValuePair<TKey, TValue> pair) {
                return key.equals(pair.getKey());
            }
        });
    }

    /**
     * Sorts entries by value.
     *
     * @param comparer The comparer.
     */
    public void sortByValue(Comparator<TValue> comparer) {
        _pairs.sort(new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareEntries((KeyValuePair<TKey, TValue>) o1, (KeyValuePair<TKey, TValue>) o2);
            }

            public int compareEntries(KeyValuePair<TKey, TValue> left, KeyValuePair<TKey, TValue> right) {
                return comparer.compare(left.getValue(), right.getValue());
            }
        });
    }


    private class ValueEnumerator extends ConvertingEnumerator<KeyValuePair<TKey, TValue>, TValue> {
        public ValueEnumerator(IGenericList<KeyValuePair<TKey, TValue>> list) {
            super(list);
        }

        @Override
        protected TValue convert(KeyValuePair<TKey, TValue> t) {
            return t.getValue();
        }
    }
}
