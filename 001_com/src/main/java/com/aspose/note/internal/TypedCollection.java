/*
 * Marker sub-interface of IGenericCollection that adds no members of its own.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericCollection;

public interface TypedCollection<T> extends IGenericCollection<T> {
}
