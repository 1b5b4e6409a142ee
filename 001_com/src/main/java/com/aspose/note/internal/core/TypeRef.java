package com.aspose.note.internal.core;

import com.aspose.note.internal.convert.BindingFlags;

/**
 * The runtime type under the name 002's reflection files use; same as convert.BindingFlags.
 */
public class TypeRef extends BindingFlags {
    /**
     * The constructor is protected, so instances come only from subclasses or this package. The
     * type goes straight to BindingFlags.
     */
    protected TypeRef(Class<?> type) {
        super(type);
    }
}
