/*
 * Builds a RectRecord from a record body holding two data ids, a signed 32-bit value and an
 * unsigned 16-bit value, read in that order.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.RectRecord;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.ParseContext;

public class ObjectRefPairReader extends RecordParserBase {

    public ObjectRefPairReader(NodeParserFactory context, RecordHeader record) {
        super(context, record);

    }

    public VisitableNode parseNode(TypedReader reader, ParseContext chunk) {

        ObjectId id1 = reader.readDataId();
        ObjectId id2 = reader.readDataId();
        int x = reader.readInt32();
        // Two bytes are widened into an int, so y always lies between 0 and 65535.
        int y = reader.readUInt16();
        return new RectRecord(getRecord(), id1, id2, x, y);

    }

    @Override
    public Object parse(TypedReader reader, ParseContext chunk) {
        return parseNode(reader, chunk);
    }
}
