/*
 * Supplies a value of type T on demand through a no-argument get().
 */
package com.aspose.note.internal.functional;

public interface Supplier<T> {
    T get();
}
