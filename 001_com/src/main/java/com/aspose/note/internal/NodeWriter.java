/*
 * Contract for emitting records for an ObjectHandle with its node type and three handle lists,
 * emitting bare handle references, and exposing the resulting DocumentIndex.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericList;

interface NodeWriter
{
    void writeNode(RecordList records, ObjectHandle handle,
                   long nodeType, IGenericList<ObjectHandle> dependencies,
                   IGenericList<ObjectHandle> fileData, IGenericList<ObjectHandle> stream);

    void writeReference(ObjectHandle handle, long nodeType);

    DocumentIndex getOutput();
}
