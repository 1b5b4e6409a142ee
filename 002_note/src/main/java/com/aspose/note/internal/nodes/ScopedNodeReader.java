package com.aspose.note.internal.nodes;

import com.aspose.note.internal.layout.ChecksumValidator;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.ContainerDeclaration;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.RecordList;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.store.ChunkReference;
import com.aspose.note.internal.store.FileReference;
import com.aspose.note.internal.verification.NodeVerifier;

/**
 * Reads a reference to a child record list, parses that list with the encryption-aware resolver,
 * and verifies it before wrapping it.
 */
public class ScopedNodeReader extends RecordParserBase {
    private ChecksumValidator checker;

    public ScopedNodeReader(NodeParserFactory context, RecordHeader record, ChecksumValidator checksum) {
        super(context, record);
        setChecker(checksum);
    }

    protected ChecksumValidator getChecker() {
        return checker;
    }

    private void setChecker(ChecksumValidator value) {
        checker = value;
    }

    public VisitableNode parseNode(TypedReader reader, ChunkReference chunk) {
        // Offset and size widths come from this record's header. A wrong format shifts every later
        // field.
        FileReference reference = reader.readFileRef(getRecord().getOffsetFormat(), getRecord().getSizeFormat());
        RecordList childList = (RecordList) new ChunkReferenceReader<RecordList>(
                getContext().createEncryptedNodeResolver(),
                2
        ).parse(reader, reference);
        // Verification runs before the container is built, so an invalid child list never reaches
        // the result.
        new NodeVerifier(getChecker()).verifyNodeList(childList);
        return new ContainerDeclaration(getRecord(), reference, childList);
    }

    @Override
    public Object parse(TypedReader reader, ChunkReference chunk) {
        return parseNode(reader, chunk);
    }
}
