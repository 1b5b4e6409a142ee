/*
 * Parses a record whose whole payload is one byte and wraps that byte with the record header in a
 * RevisionNode; the parse context is not consulted.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.RevisionNode;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.ParseContext;

public class ByteFlagParser extends RecordParserBase {
    public ByteFlagParser(NodeParserFactory factory, RecordHeader record) {
        super(factory, record);
    }

    @Override
    public VisitableNode parse(TypedReader reader, ParseContext flags) {
        byte flag = reader.readByte();
        return new RevisionNode(getRecord(), flag);
    }
}
