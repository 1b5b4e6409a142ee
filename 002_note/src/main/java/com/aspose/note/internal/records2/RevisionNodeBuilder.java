/*
 * Builds a ByteChunkRecord for a shared file reference. An ExtendedGuidNodeBuilder produces the
 * declaration first. Its header, ids, reference count, file data reference and extension are then
 * copied into the new record together with this builder's encoder.
 */
package com.aspose.note.internal.records2;

import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.binformat.SharedFileReference;
import com.aspose.note.internal.layout.Encoder;
import com.aspose.note.internal.records.FileData3RefCountObjectDeclaration;
import com.aspose.note.internal.records.ByteChunkRecord;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

class RevisionNodeBuilder extends RevisionBase {

    private Encoder encoder;
    public Encoder getEncoder() {
        return encoder;
    }
    private void setEncoder(Encoder encoder) {
        this.encoder = encoder;
    }

    private final ExtendedGuidNodeBuilder builder;

    public RevisionNodeBuilder(RevisionContext context, IGenericDictionary<Guid, Long> offsets, SharedFileReference file, IGenericDictionary<ObjectId, Byte> flags, Encoder encoder) {
        super(context);
        this.builder = new ExtendedGuidNodeBuilder(context, offsets, file, flags);
        this.setEncoder(encoder);
    }

    public ByteChunkRecord build() {
        // Any failure of the inner build, such as a reference without an object id, propagates
        // before a record is made.
        FileData3RefCountObjectDeclaration objectSpaceNode = this.builder.build();
        return new ByteChunkRecord(
                objectSpaceNode.getHeader(),
                objectSpaceNode.getOid(),
                objectSpaceNode.getJcid(),
                objectSpaceNode.getCountRef(),
                objectSpaceNode.getFileDataReference(),
                objectSpaceNode.getExtension(),
                this.getEncoder()
        );
    }

    @Override
    public Object create() {
        return build();
    }
}
