/*
 * Contract for writing a list of FileNode values with revision entries, StoreReferenceInfo buffers
 * and an ObjectHandle-to-byte dictionary.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.List;

interface NodeSerializer {
    void writeAll(List<FileNode> nodes, RevisionEntry[] revisions, StoreReferenceInfo[] buffer, IGenericDictionary<ObjectHandle, Byte> references);
}
