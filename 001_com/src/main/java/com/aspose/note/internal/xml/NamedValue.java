/*
 * Pairs a value with a name; both are set only by the constructor and read through name() and
 * value().
 */
package com.aspose.note.internal.xml;

import com.aspose.note.internal.convert.SharedInstance;

public class NamedValue extends SharedInstance {

    private Object value;
    private String name;

    public NamedValue(Object value, String name) {
        this.value = value;
        this.name = name;

    }

    public String name() {
        return name;
    }

    public Object value() {
        return value;
    }
}
