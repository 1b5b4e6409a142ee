package com.aspose.note.system.collections;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.system.collections.Generic.CollectionView;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Untyped map kept in key order (natural order or the given comparer); the indexer gives null
 * for a missing key and addItem fails for a key already present.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class SortedList implements IDictionary {
    private final TreeMap<Object, Object> items;

    public SortedList() {
        items = new TreeMap<Object, Object>(Comparer.Default);
    }

    public SortedList(int capacity) {
        this();
    }

    public SortedList(Comparator comparer) {
        items = new TreeMap<Object, Object>(comparer == null ? Comparer.Default : comparer);
    }

    private static void checkKey(Object key) {
        if (key == null) {
            throw new ArgumentNullException("key", "Key cannot be null.");
        }
    }

    public Object get_Item(Object key) {
        checkKey(key);
        return items.get(key);
    }

    public void set_Item(Object key, Object value) {
        checkKey(key);
        items.put(key, value);
    }

    public void addItem(Object key, Object value) {
        checkKey(key);
        if (items.containsKey(key)) {
            throw new ArgumentException("Item has already been added. Key in dictionary: '" + key + "'  Key being added: '" + key + "'");
        }
        items.put(key, value);
    }

    public boolean contains(Object key) {
        return containsKey(key);
    }

    public boolean containsKey(Object key) {
        checkKey(key);
        return items.containsKey(key);
    }

    public boolean containsValue(Object value) {
        return items.containsValue(value);
    }

    public void removeItem(Object key) {
        checkKey(key);
        items.remove(key);
    }

    public void clear() {
        items.clear();
    }

    public int size() {
        return items.size();
    }

    public int getCount() {
        return items.size();
    }

    public Object getByIndex(int index) {
        return getValueList().get_Item(index);
    }

    public Object getKey(int index) {
        return getKeyList().get_Item(index);
    }

    public int indexOfKey(Object key) {
        checkKey(key);
        return items.containsKey(key) ? items.headMap(key).size() : -1;
    }

    /** The values in key order. */
    public IList getValueList() {
        return new ArrayList(items.values());
    }

    public IList getKeyList() {
        return new ArrayList(items.keySet());
    }

    public ICollection getKeys() {
        return new Hashtable.Snapshot(new java.util.ArrayList<Object>(items.keySet()), this);
    }

    public ICollection getValues() {
        return new Hashtable.Snapshot(new java.util.ArrayList<Object>(items.values()), this);
    }

    public boolean isReadOnly() {
        return false;
    }

    public boolean isFixedSize() {
        return false;
    }

    public boolean isSynchronized() {
        return false;
    }

    public Object getSyncRoot() {
        return this;
    }

    public void copyTo(ArrayConverter array, int index) {
        for (Map.Entry<Object, Object> e : items.entrySet()) {
            array.set(index++, new DictionaryEntry(e.getKey(), e.getValue()));
        }
    }

    public IGenericEnumerator<DictionaryEntry> iterator() {
        final Iterator<Map.Entry<Object, Object>> it = items.entrySet().iterator();
        return CollectionView.enumerate(new Iterator<DictionaryEntry>() {
            public boolean hasNext() {
                return it.hasNext();
            }

            public DictionaryEntry next() {
                Map.Entry<Object, Object> e = it.next();
                return new DictionaryEntry(e.getKey(), e.getValue());
            }
        });
    }
}
