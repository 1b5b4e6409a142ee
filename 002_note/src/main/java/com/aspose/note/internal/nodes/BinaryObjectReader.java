/*
 * Reads one fixed-layout record body: two data ids, eight raw bytes, a signed 32-bit value and an
 * unsigned 16-bit value, in that order. It wraps them with the record header into a BitmapRecord.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.BitmapRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.ParseContext;

public class BinaryObjectReader extends RecordParserBase {

    public BinaryObjectReader(NodeParserFactory context, RecordHeader record) {
        super(context, record);

    }

    /**
     * The field order is fixed, so reading any field out of turn shifts every field after it.
     */
    public VisitableNode parseNode(TypedReader reader, ParseContext chunk) {

        ObjectId id1 = reader.readDataId();
        ObjectId id2 = reader.readDataId();
        byte[] guard = reader.readBytes(8);
        int width = reader.readInt32();
        int height = reader.readUInt16();
        return new BitmapRecord(getRecord(), id1, id2, guard, width, height);

    }

    @Override
    public Object parse(TypedReader reader, ParseContext chunk) {
        return parseNode(reader, chunk);
    }
}
