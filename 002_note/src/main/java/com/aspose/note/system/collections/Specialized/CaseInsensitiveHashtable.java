package com.aspose.note.system.collections.Specialized;

import com.aspose.note.system.collections.Hashtable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Hashtable whose string keys match regardless of case; a key keeps the spelling it was first
 * added with. Keys other than strings match as in a plain Hashtable.
 */
class CaseInsensitiveHashtable extends Hashtable {
    /** Folded key -> key as stored. */
    private final Map<Object, Object> storedKeys = new HashMap<Object, Object>();

    CaseInsensitiveHashtable() {
        super();
    }

    CaseInsensitiveHashtable(int capacity) {
        super(capacity);
    }

    CaseInsensitiveHashtable(Map<?, ?> map) {
        super();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            addItem(e.getKey(), e.getValue());
        }
    }

    private static Object fold(Object key) {
        return key instanceof String ? ((String) key).toLowerCase(Locale.ROOT) : key;
    }

    private Object stored(Object key) {
        Object k = storedKeys.get(fold(key));
        return k == null ? key : k;
    }

    @Override
    public Object get(Object key) {
        return super.get(stored(key));
    }

    @Override
    public boolean containsKey(Object key) {
        return storedKeys.containsKey(fold(key));
    }

    @Override
    public Object put(Object key, Object value) {
        Object k = stored(key);
        storedKeys.put(fold(key), k);
        return super.put(k, value);
    }

    @Override
    public Object remove(Object key) {
        Object k = storedKeys.remove(fold(key));
        return k == null ? null : super.remove(k);
    }

    @Override
    public synchronized void clear() {
        storedKeys.clear();
        super.clear();
    }
}
