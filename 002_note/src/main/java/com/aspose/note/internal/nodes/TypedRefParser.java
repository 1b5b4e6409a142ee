/*
 * Parses a record that points to a chunk holding a record list. After reading the chunk reference,
 * it parses that chunk with the opcode fallback parser and returns a ListReferenceRecord of the
 * header, the reference and the list.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.ListReferenceRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.RecordList;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ParseContext;

public class TypedRefParser extends RecordParserBase {
    public TypedRefParser(NodeParserFactory factory, RecordHeader record) {
        super(factory, record);
    }

    @Override
    public VisitableNode parse(TypedReader reader, ParseContext flags) {
        FileChunkReference fileRef = reader.readFileRef(getRecord().getReferenceFormat(), getRecord().getSizeFormat());
        // Uses OpcodeFallbackParser rather than OpcodeDispatcher, and no decryptor is passed to
        // the nested parse.
        RecordList group = new ChunkReferenceReader<RecordList>(getContext().createOpcodeFallbackParser(), 2).parse(reader, fileRef);

        return new ListReferenceRecord(getRecord(), fileRef, group);
    }
}
