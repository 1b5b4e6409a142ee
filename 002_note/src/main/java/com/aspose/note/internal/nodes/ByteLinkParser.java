/*
 * Parses a record made only of inline fields into a ByteChunkRecord. The fields are an object
 * reference, an object header, a one-byte reserved field and two named strings, read in that
 * order. No chunk reference is followed; the decryptor is only handed on to the record.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.layout.DocumentDecryptor;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.ByteChunkRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.ObjectId;
import com.aspose.note.internal.binformat.ObjectHeader;
import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.binformat.StringInStorageBuffer;

public class ByteLinkParser extends BaseAnchoredParser {
    public ByteLinkParser(NodeParserFactory factory, RecordHeader record, DocumentDecryptor reader) {
        super(factory, record, reader);
    }

    @Override
    public VisitableNode parse(TypedReader reader, ParseContext context) {
        // Only the id inside the file node's reference is kept for the record.
        ObjectId objectId = reader.readFileNode().getReference();
        ObjectHeader objectInfo = reader.readObjectInfo();
        byte extendedStreamsReserved = reader.readByte();
        StringInStorageBuffer linkTip = reader.readNamedString();
        StringInStorageBuffer linkTarget = reader.readNamedString();
        return new ByteChunkRecord(getRecord(), objectId.getId(), objectInfo, extendedStreamsReserved, linkTip, linkTarget, getReader());
    }
}
