/*
 * Builds the declaration record for a shared file reference. It rejects references without an
 * object id and stores the file name and a tagged form of the typed object's id as two string
 * buffers. It sizes the record from those buffers and attaches the compact id and the flag byte
 * for that object id.
 */
package com.aspose.note.internal.records2;

import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.binformat.ObjectHeader;
import com.aspose.note.internal.binformat.SharedFileReference;
import com.aspose.note.internal.binformat.StringInStorageBuffer;
import com.aspose.note.internal.records.FileData3RefCountObjectDeclaration;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.exceptions.InvalidOperationException;

class ExtendedGuidNodeBuilder extends RevisionBase {

    private final IGenericDictionary<Guid, Long> offsets;
    private final SharedFileReference node;
    private final IGenericDictionary<ObjectId, Byte> flags;

    public ExtendedGuidNodeBuilder(RevisionContext context, IGenericDictionary<Guid, Long> offsets, SharedFileReference node, IGenericDictionary<ObjectId, Byte> flags) {
        super(context);
        this.offsets = offsets;
        this.node = node;
        this.flags = flags;
    }

    public FileData3RefCountObjectDeclaration build() {
        // The object id is needed below for both the compact id and the flag lookup.
        if (this.node.getObjectId() == null) {
            throw new InvalidOperationException("Node identifier should have an ExtendedGuid type.");
        }

        // The string length is masked to an unsigned 32-bit value before it goes into the buffer.
        StringInStorageBuffer fileNode = new StringInStorageBuffer(this.node.getName().length() & 0xffffffffL, this.node.getName());
        String guidName = StringFormatter.concat(new String[] {"<ifndf>", this.node.getTypedObject().getId().toString("B")});

        StringInStorageBuffer guidString = new StringInStorageBuffer(guidName.length() & 0xffffffffL, guidName);

        // Size is 13 plus both buffer sizes, kept to 32 bits, so buffers of 50 and 20 bytes give
        // 83.
        long recordSize = ((13L + (guidString.getSize() & 0xffffffffL)) & 0xffffffffL) + (fileNode.getSize() & 0xffffffffL);
        recordSize = (recordSize & 0xffffffffL);

        // Unlike the chunk-based builders, this header uses fixed format codes rather than ones
        // taken from a described chunk.
        RecordHeader recordHeader = new RecordHeader(114L, recordSize, (byte) 1, (byte) 0, (byte) 0);

        // The flag stays 0 unless the flags map has this object id.
        byte flags = 0;
        if(this.flags.containsKey(this.node.getObjectId()))
            flags = this.flags.get_Item(this.node.getObjectId());

        return new FileData3RefCountObjectDeclaration(
                recordHeader,
                RevisionSerializer.makeEntry(this.offsets, this.node.getObjectId()).getCompactId(),
                new ObjectHeader(this.node.getPosition()),
                flags,
                guidString,
                fileNode
        );
    }

    @Override
    public Object create() {
        return build();
    }
}
