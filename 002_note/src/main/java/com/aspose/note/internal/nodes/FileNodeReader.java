/*
 * Parses a record made of a file node, of which only the id is kept, followed by an unsigned
 * 64-bit value. It builds a CollectionRecord from these and the record header.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.CollectionRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.binformat.ObjectId;

public class FileNodeReader extends RecordParserBase {

    public FileNodeReader(NodeParserFactory context, RecordHeader record) {
        super(context, record);

    }

    public VisitableNode parseNode(TypedReader reader, ParseContext chunk) {

        // readFileNode consumes the whole file node from the stream, but only its id is kept.
        ObjectId id = reader.readFileNode().getId();
        long timestamp = reader.readUInt64();

        return new CollectionRecord(getRecord(), id.getValue(), timestamp);

    }

    @Override
    public Object parse(TypedReader reader, ParseContext chunk) {
        return parseNode(reader, chunk);
    }
}
