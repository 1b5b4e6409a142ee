package com.aspose.note.internal.lookup;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each of a fixed list of strings to its position, for switching on strings; indexOf gives
 * -1 for any other string (and for null).
 */
public class StringSwitch {
    private final Map<String, Integer> indexes = new HashMap<String, Integer>();

    public StringSwitch(String... values) {
        for (int i = 0; i < values.length; i++) {
            // putIfAbsent keeps the first position of a repeated string: ("a", "b", "a") maps "a"
            // to 0.
            indexes.putIfAbsent(values[i], i);
        }
    }

    public int indexOf(String value) {
        Integer i = value == null ? null : indexes.get(value);
        return i == null ? -1 : i;
    }
}
