/*
 * Handles records with no payload. It reads nothing from the reader and wraps the record header
 * alone in a ProxyRecord, so the stream position is left where it was.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.ProxyRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.ParseContext;

public class EmptyFlagParser extends RecordParserBase {
    public EmptyFlagParser(NodeParserFactory factory, RecordHeader record) {
        super(factory, record);
    }

    @Override
    public VisitableNode parse(TypedReader reader, ParseContext flags) {
        return new ProxyRecord(getRecord());
    }
}
