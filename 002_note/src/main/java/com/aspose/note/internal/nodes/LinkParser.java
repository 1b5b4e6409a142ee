/*
 * Parses a record made only of inline fields into a ChunkRecord. The fields are an object
 * reference, an object header, an unsigned 64-bit reserved field and two named strings, in that
 * order. It matches ByteLinkParser except for the width of the reserved field, and it follows no
 * chunk reference.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.layout.DocumentDecryptor;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.ChunkRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.ObjectId;
import com.aspose.note.internal.binformat.ObjectHeader;
import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.binformat.StringInStorageBuffer;

public class LinkParser extends BaseAnchoredParser {
    public LinkParser(NodeParserFactory factory, RecordHeader record, DocumentDecryptor reader) {
        super(factory, record, reader);
    }

    @Override
    public VisitableNode parse(TypedReader reader, ParseContext context) {
        // Only the id inside the file node's reference is passed on to the record.
        ObjectId objectId = reader.readFileNode().getReference();
        ObjectHeader objectInfo = reader.readObjectInfo();
        long extendedStreamsReserved = reader.readUInt64();
        StringInStorageBuffer linkTip = reader.readNamedString();
        StringInStorageBuffer linkTarget = reader.readNamedString();
        return new ChunkRecord(getRecord(), objectId.getId(), objectInfo, extendedStreamsReserved, linkTip, linkTarget, getReader());
    }
}
