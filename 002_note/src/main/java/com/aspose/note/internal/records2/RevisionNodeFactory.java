/*
 * Chooses the builder for each node. Pages of three specific node types get EncryptedPageBuilder,
 * all other pages get PageNodeBuilder, and shared file references get RevisionNodeBuilder. The
 * encoder given at construction is passed to every builder created here.
 */
package com.aspose.note.internal.records2;

import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.binformat.SharedFileReference;
import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.layout.NodeTypeIds;
import com.aspose.note.internal.layout.Encoder;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

public class RevisionNodeFactory extends RecordWriter {

    private Encoder encoder;
    public Encoder getEncoder() {
        return encoder;
    }
    private void setEncoder(Encoder encoder) {
        this.encoder = encoder;
    }

    public RevisionNodeFactory(RevisionContext context, Encoder encoder) {
        super(context);
        this.setEncoder(encoder);
    }

    @Override
    protected RevisionBuilder<? extends VisitableNode> createSectionWriter(
            IGenericDictionary<Guid, Long> offsets,
            ContentNodeInfo page,
            IGenericDictionary<ObjectId, Byte> flags) {
        // these node types get the encoded-page record
        if ((page.getPosition() == NodeTypeIds.READ_ONLY_PERSISTABLE_PROPERTY_CONTAINER_FOR_AUTHOR) || (page.getPosition() == NodeTypeIds.PARAGRAPH_STYLE_OBJECT_OR_FOR_TEXT) || (page.getPosition() == NodeTypeIds.NOTE_TAG_SHARED_DEFINITION_CONTAINER)) {
            return new EncryptedPageBuilder(this.context, offsets, page, flags, this.getEncoder());
        }
        return new PageNodeBuilder(this.context, offsets, page, flags, this.getEncoder());
    }

    @Override
    protected RevisionBuilder<? extends VisitableNode> createTableWriter(
            IGenericDictionary<Guid, Long> offsets,
            SharedFileReference fileReference,
            IGenericDictionary<ObjectId, Byte> flags) {
        return new RevisionNodeBuilder(this.context, offsets, fileReference, flags, this.getEncoder());
    }
}
