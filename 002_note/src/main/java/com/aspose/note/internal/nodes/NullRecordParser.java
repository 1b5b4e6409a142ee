/*
 * Handles records with no payload by wrapping the header alone in a WrapperRecord. The reader is
 * not used, so the stream position stays unchanged.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.WrapperRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.ParseContext;

public class NullRecordParser extends RecordParserBase {
    public NullRecordParser(NodeParserFactory factory, RecordHeader record) {
        super(factory, record);
    }

    @Override
    public VisitableNode parse(TypedReader reader, ParseContext flags) {
        return new WrapperRecord(getRecord());
    }
}
