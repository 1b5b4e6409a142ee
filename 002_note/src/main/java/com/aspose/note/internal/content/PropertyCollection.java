package com.aspose.note.internal.content;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Named string values of an item, in the order they were added.
 */
public class PropertyCollection implements Iterable<Property> {
    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public void add(String key, String value) {
        // add, set and put all overwrite. A key added again keeps its first place in the order.
        values.put(key, value);
    }

    public void set(String key, String value) {
        values.put(key, value);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    /**
     * Whether the value under the key is "true" (case ignored).
     */
    public boolean hasFlag(String key) {
        // A missing key gives null, which compares as false.
        return "true".equalsIgnoreCase(values.get(key));
    }

    public int getCount() {
        return values.size();
    }

    public void remove(String key) {
        values.remove(key);
    }

    @Override
    public Iterator<Property> iterator() {
        // The iterator runs over a snapshot, so changing the collection while iterating does not
        // throw, and removing through the iterator leaves the collection unchanged.
        List<Property> items = new ArrayList<Property>();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            items.add(new Property(entry.getKey(), entry.getValue()));
        }
        return items.iterator();
    }
}
