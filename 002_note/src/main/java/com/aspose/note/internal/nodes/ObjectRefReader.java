/*
 * Handles records with no body to read: the reader and context are ignored, and the header alone
 * is wrapped in an ObjectWrapper.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.ObjectWrapper;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.ParseContext;

public class ObjectRefReader extends RecordParserBase {

    public ObjectRefReader(NodeParserFactory context, RecordHeader record) {
        super(context, record);

    }

    /**
     * Consumes no bytes, so the stream position stays where the caller left it.
     */
    public VisitableNode readObject(TypedReader reader, ParseContext chunk) {
        return new ObjectWrapper(getRecord());
    }

    @Override
    public Object parse(TypedReader reader, ParseContext chunk) {
        return readObject(reader, chunk);
    }
}
