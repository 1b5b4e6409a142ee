/*
 * Reads three unsigned 64-bit values in sequence, 24 bytes in all, and wraps them in read order
 * with the record header in a RangeRecord.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.RangeRecord;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.ParseContext;

public class ThreeLongParser extends RecordParserBase {
    public ThreeLongParser(NodeParserFactory factory, RecordHeader record) {
        super(factory, record);
    }

    @Override
    public VisitableNode parse(TypedReader reader, ParseContext flags) {
        long first = reader.readUInt64();
        long second = reader.readUInt64();
        long third = reader.readUInt64();
        return new RangeRecord(getRecord(), first, second, third);
    }
}
