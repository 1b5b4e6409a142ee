/*
 * Generic factory contract whose create returns the built revision object.
 */
package com.aspose.note.internal.records2;

public interface RevisionBuilder<TRevisionObject> {
    TRevisionObject create();
}
