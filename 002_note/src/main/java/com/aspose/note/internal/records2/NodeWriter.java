/*
 * Contract for writers that append the records for one object reference to a shared node list.
 */
package com.aspose.note.internal.records2;

import com.aspose.note.internal.binformat.ObjectSpaceObjectReference;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.system.collections.Generic.List;

public interface NodeWriter {
    void write(List<VisitableNode> nodes, ObjectSpaceObjectReference node);
}
