package com.aspose.note.internal.serialization;

import com.aspose.note.system.exceptions.ArgumentNullException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The named values an object writes when it is serialized (the runtime's SerializationInfo).
 */
public class SerializationInfo {
    private final Class<?> type;
    /**
     * A linked map, so members keep the order in which they were added.
     */
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public SerializationInfo(Class<?> type) {
        if (type == null) {
            throw new ArgumentNullException("type");
        }
        this.type = type;
    }

    public Class<?> getObjectType() {
        return type;
    }

    public void addValue(String name, Object value) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        // A name can be added once; a repeat throws instead of replacing the value.
        if (values.containsKey(name)) {
            throw new com.aspose.note.system.exceptions.SystemException("Cannot add the same member twice to a SerializationInfo object.");
        }
        values.put(name, value);
    }

    public Object getValue(String name) {
        // A missing member throws, while a member stored as null returns null.
        if (!values.containsKey(name)) {
            throw new com.aspose.note.system.exceptions.SystemException("Member '" + name + "' was not found.");
        }
        return values.get(name);
    }

    public int getMemberCount() {
        return values.size();
    }
}
