/*
 * Reads two unsigned 64-bit values, 16 bytes in all, and returns them in read order as the from
 * and to values of an OffsetRecord.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.OffsetRecord;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.ParseContext;

public class TwoLongParser extends RecordParserBase {
    public TwoLongParser(NodeParserFactory factory, RecordHeader record) {
        super(factory, record);
    }

    @Override
    public VisitableNode parse(TypedReader reader, ParseContext flags) {
        long from = reader.readUInt64();
        long to = reader.readUInt64();
        return new OffsetRecord(getRecord(), from, to);
    }
}
