/*
 * Parses a record made of a chunk reference and an inline GUID. It then reads the referenced chunk
 * with StreamHeaderReader and returns a FileDataRecord holding the reference, the GUID and the
 * decoded stream object.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.FileDataRecord;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.binformat.FileDataStoreObject;

public class StreamRecordParser extends RecordParserBase {
    public StreamRecordParser(NodeParserFactory factory, RecordHeader record) {
        super(factory, record);
    }

    @Override
    public VisitableNode parse(TypedReader reader, ParseContext flags) {
        FileChunkReference fileRef = reader.readFileRef(getRecord().getReferenceFormat(), getRecord().getSizeFormat());
        Guid guid = reader.readGuid().copy();
        // Parsed only after the inline GUID has been read, so the inline fields are consumed
        // before the referenced chunk is decoded.
        FileDataStoreObject data = new ChunkReferenceReader<FileDataStoreObject>(getContext().createStreamHeaderReader(), 1).parse(reader, fileRef);

        return new FileDataRecord(getRecord(), fileRef, guid.copy(), data);
    }
}
