/*
 * Builds a SimpleObjectDeclaration from the record header alone, for records that carry no body.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.records.SimpleObjectDeclaration;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.typed.TypedReader;

public class EmptyPropertyReader extends RecordParserBase {
    public EmptyPropertyReader(NodeParserFactory parserFactory, RecordHeader record) {
        super(parserFactory, record);
    }

    /**
     * Neither argument is used, so the reader position stays where the caller left it and nothing
     * after the header is consumed.
     */
    public VisitableNode parseRecord(TypedReader ignoredReader, ParseContext ignoredParseContext) {
        return new SimpleObjectDeclaration(getRecord());
    }

    @Override
    public Object parse(TypedReader reader, ParseContext context) {
        return parseRecord(reader, context);
    }
}
