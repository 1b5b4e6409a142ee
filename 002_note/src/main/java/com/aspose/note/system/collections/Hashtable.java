package com.aspose.note.system.collections;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.system.collections.Generic.CollectionView;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Untyped hash map of the ported runtime: the indexer gives null for a missing key, addItem fails
 * for a key already present, null keys are refused. Enumerates DictionaryEntry items. Its methods
 * are synchronized, so sync() returns the table itself.
 */
public class Hashtable extends LinkedHashMap<Object, Object> implements IDictionary {
    public Hashtable() {
        super();
    }

    public Hashtable(int capacity) {
        super(capacity);
    }

    public Hashtable(Map<?, ?> map) {
        super();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            addItem(e.getKey(), e.getValue());
        }
    }

    public static Hashtable sync(Hashtable table) {
        if (table == null) {
            throw new ArgumentNullException("table");
        }
        return table;
    }

    private static void checkKey(Object key) {
        if (key == null) {
            throw new ArgumentNullException("key", "Key cannot be null.");
        }
    }

    public synchronized Object get_Item(Object key) {
        checkKey(key);
        return get(key);
    }

    public synchronized void set_Item(Object key, Object value) {
        checkKey(key);
        put(key, value);
    }

    public synchronized void addItem(Object key, Object value) {
        checkKey(key);
        if (containsKey(key)) {
            throw new ArgumentException("Item has already been added. Key in dictionary: '" + key + "'  Key being added: '" + key + "'");
        }
        put(key, value);
    }

    public synchronized boolean contains(Object key) {
        checkKey(key);
        return containsKey(key);
    }

    public synchronized void removeItem(Object key) {
        checkKey(key);
        remove(key);
    }

    public synchronized ICollection getKeys() {
        return new Snapshot(new ArrayList<Object>(keySet()), this);
    }

    public synchronized ICollection getValues() {
        return new Snapshot(new ArrayList<Object>(values()), this);
    }

    public boolean isReadOnly() {
        return false;
    }

    public boolean isFixedSize() {
        return false;
    }

    public boolean isSynchronized() {
        return true;
    }

    @Override
    public synchronized void clear() {
        super.clear();
    }

    @Override
    public synchronized int size() {
        return super.size();
    }

    public Object getSyncRoot() {
        return this;
    }

    public synchronized void copyTo(ArrayConverter array, int index) {
        for (Map.Entry<Object, Object> e : entrySet()) {
            array.set(index++, new DictionaryEntry(e.getKey(), e.getValue()));
        }
    }

    public synchronized IGenericEnumerator<DictionaryEntry> iterator() {
        final Iterator<Map.Entry<Object, Object>> it = entrySet().iterator();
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

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    /** Keys or values as they were when asked for. */
    static class Snapshot implements ICollection {
        private final java.util.List<Object> items;
        private final Object syncRoot;

        Snapshot(java.util.List<Object> items, Object syncRoot) {
            this.items = items;
            this.syncRoot = syncRoot;
        }

        public int size() {
            return items.size();
        }

        public Object getSyncRoot() {
            return syncRoot;
        }

        public boolean isSynchronized() {
            return false;
        }

        public void copyTo(ArrayConverter array, int index) {
            for (Object item : items) {
                array.set(index++, item);
            }
        }

        public IGenericEnumerator<Object> iterator() {
            return CollectionView.enumerate(items.iterator());
        }
    }
}
