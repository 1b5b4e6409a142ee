package com.aspose.note.internal;

import com.aspose.note.internal.functional.Struct;

/**
 * Base of the value types ported from structs (points, rectangles, ids), typed by the value class:
 * Clone gives a memberwise copy, CloneTo copies the fields into another instance, clone() is
 * Clone(). Subclasses may give their own.
 */
public abstract class EntryBase<T> extends Struct implements Cloneable {
    @Override
    public Object clone() {
        // This delegates to Clone, so a subclass that overrides Clone also changes clone().
        return Clone();
    }
}
