package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.List;

/**
 * Appends the file nodes of one revision (its start, object group, dependency overrides, root
 * objects and end) to a node list. RevisionWriterBase implements it.
 */
interface IElementCollector {
    /**
     * outputData is only appended to, so nodes already in it stay ahead of this revision's nodes.
     */
    void collectRecords(List<FileNode> outputData, ObjectHandle revId, ObjectHandle oldRevId, int contextId,
                        IRevisionObjectProvider<FileNodeList> dataFiller, IGenericDictionary<ObjectHandle, Long> objectsInfo);
}
