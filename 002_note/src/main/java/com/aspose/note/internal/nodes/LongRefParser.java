/*
 * Reads an unsigned 64-bit value and then a GUID, and builds a PropertyRecord from them with the
 * header. copy() is called on the GUID both when it is read and when it is passed to the record.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.PropertyRecord;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.ParseContext;

public class LongRefParser extends RecordParserBase {
    public LongRefParser(NodeParserFactory factory, RecordHeader record) {
        super(factory, record);
    }

    @Override
    public VisitableNode parse(TypedReader reader, ParseContext flags) {
        long color = reader.readUInt64();
        Guid guid = reader.readGuid().copy();
        return new PropertyRecord(getRecord(), color, guid.copy());
    }
}
