/*
 * Reads two data ids, a signed 32-bit value, an unsigned 16-bit value and a third data id, and
 * returns them with the record header as an ExtendedRecord.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.ExtendedRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.ParseContext;

public class ObjectRefTripleReader extends RecordParserBase {

    public ObjectRefTripleReader(NodeParserFactory context, RecordHeader record) {
        super(context, record);

    }

    public VisitableNode parseNode(TypedReader reader, ParseContext chunk) {

        ObjectId id1 = reader.readDataId();
        ObjectId id2 = reader.readDataId();
        int x = reader.readInt32();
        int y = reader.readUInt16();
        // Read last, after the 16-bit value; the first four fields have the same layout that
        // ObjectRefPairReader reads.
        ObjectId id3 = reader.readDataId();
        return new ExtendedRecord(getRecord(), id1, id2, x, y, id3);

    }

    @Override
    public Object parse(TypedReader reader, ParseContext chunk) {
        return parseNode(reader, chunk);
    }
}
