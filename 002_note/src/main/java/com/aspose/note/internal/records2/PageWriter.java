/*
 * Contract for writing the records for a set of page nodes and shared file references into one
 * node list, with per-object flag bytes passed in.
 */
package com.aspose.note.internal.records2;

import com.aspose.note.internal.binformat.SharedFileReference;
import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.List;

public interface PageWriter {
    void write(List<VisitableNode> nodes, ContentNodeInfo[] pages, SharedFileReference[] files, IGenericDictionary<ObjectId, Byte> flags);
}
