/*
 * Contract for emitting records for a pair of object ids at a given index into a node list. A
 * revision builder and a map of object references are passed along.
 */
package com.aspose.note.internal.records2;

import com.aspose.note.internal.records.RevisionRecord;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.List;

public interface ObjectWriter {
    void emit(List<VisitableNode> nodes, ObjectId first, ObjectId second, int index, RevisionBuilder<RevisionRecord> listContainerRevisionBuilder, IGenericDictionary<ObjectId, Long> objectRefs);
}
