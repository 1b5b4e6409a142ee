package com.aspose.note.internal.lang;

/**
 * Typed comparer base under the name some callers use; same as system.collections.Generic.Comparer.
 */
public abstract class Comparer<T> extends com.aspose.note.system.collections.Generic.Comparer<T> {
}
