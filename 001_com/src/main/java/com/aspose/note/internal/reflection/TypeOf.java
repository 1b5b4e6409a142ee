package com.aspose.note.internal.reflection;

import com.aspose.note.internal.convert.BindingFlags;

/**
 * The runtime type of a Java class.
 */
public class TypeOf {
    protected TypeOf() {
    }

    /**
     * Delegates to BindingFlags.fromClass and holds no state of its own.
     */
    public static BindingFlags fromClass(Class<?> type) {
        return BindingFlags.fromClass(type);
    }
}
