/*
 * Writes one element under a context id and returns an ObjectId, with begin and end calls around a
 * run of elements.
 */
package com.aspose.note;

import com.aspose.note.internal.store.ObjectId;

interface ElementWriter<T> {
    ObjectId process(ObjectId context, int index, T element);
    void begin();
    void end();
}
