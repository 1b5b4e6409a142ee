/*
 * Reads a file reference sized by the record header's offset and size formats and parses the node
 * list it points to with an EncryptedNodeResolver. It checks that list with a NodeVerifier using
 * the stored digest provider, then returns a ContainerDeclaration holding the reference and the
 * list.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.layout.DigestProvider;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.ContainerDeclaration;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.RecordList;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.binformat.FileChunkReference;

public class ScopedNodeReader extends RecordParserBase {
    private DigestProvider checker;

    public ScopedNodeReader(NodeParserFactory context, RecordHeader record, DigestProvider checksum) {
        super(context, record);
        setChecker(checksum);
    }

    protected DigestProvider getChecker() {
        return checker;
    }

    private void setChecker(DigestProvider value) {
        checker = value;
    }

    public VisitableNode parseNode(TypedReader reader, ParseContext chunk) {
        // Reads the reference using the encodings named by the record header, not a fixed layout.
        FileChunkReference reference = reader.readFileRef(getRecord().getOffsetFormat(), getRecord().getSizeFormat());
        // A new EncryptedNodeResolver is made for each record, so encryption data found in one
        // child list is not carried over to another.
        RecordList childList = new ChunkReferenceReader<RecordList>(
                getContext().createEncryptedNodeResolver(),
                2
        ).parse(reader, reference);
        new NodeVerifier(getChecker()).verifyNodeList(childList);
        return new ContainerDeclaration(getRecord(), reference, childList);
    }

    @Override
    public Object parse(TypedReader reader, ParseContext chunk) {
        return parseNode(reader, chunk);
    }
}
