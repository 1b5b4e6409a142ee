/*
 * Concrete RecordWriter that chooses the builder for each item. Page nodes go to a RevisionWriter
 * or a PageEntryBuilder depending on position, and every shared file reference goes to an
 * ExtendedGuidNodeBuilder. Every builder gets this context, the id map built in RecordWriter.write
 * and the revision flags.
 */
package com.aspose.note.internal.records2;

import com.aspose.note.internal.binformat.SharedFileReference;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.layout.NodeTypeIds;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

public class ObjectRecordWriter extends RecordWriter
{
    public ObjectRecordWriter(final RevisionContext context) {
        super(context);
    }
    
    @Override
    protected RevisionBuilder<? extends VisitableNode> createSectionWriter(final IGenericDictionary<Guid, Long> ids, final ContentNodeInfo node, final IGenericDictionary<ObjectId, Byte> flags) {
        // Nodes at these three positions are written by a RevisionWriter, all others by a PageEntryBuilder
        if (node.getPosition() != NodeTypeIds.READ_ONLY_PERSISTABLE_PROPERTY_CONTAINER_FOR_AUTHOR && node.getPosition() != NodeTypeIds.PARAGRAPH_STYLE_OBJECT_OR_FOR_TEXT && node.getPosition() != NodeTypeIds.NOTE_TAG_SHARED_DEFINITION_CONTAINER) {
            return new PageEntryBuilder(this.context, ids, node, flags);
        }
        return new RevisionWriter(this.context, ids, node, flags);
    }
    
    @Override
    protected RevisionBuilder<? extends VisitableNode> createTableWriter(final IGenericDictionary<Guid, Long> ids, final SharedFileReference reference, final IGenericDictionary<ObjectId, Byte> flags) {
        // No selection is made for files: every reference gets the same builder type.
        return new ExtendedGuidNodeBuilder(this.context, ids, reference, flags);
    }
}
