/*
 * Chooses the parser for each record in a list by its opcode. Six opcodes map to parsers that
 * receive the DocumentDecryptor, and each is given the same instance. Every other opcode is sent
 * to getSecondaryParser with the same header.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.layout.DocumentDecryptor;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.ChunkTable;

public class OpcodeDispatcher extends RecordListParser {
    public OpcodeDispatcher(NodeParserFactory factory, ChunkTable chunkTable, DocumentDecryptor reader) {
        super(factory, chunkTable);
        source = reader;
    }

    @Override
    protected NodeParser<VisitableNode> getParser(RecordHeader header) {
        final int opcode = (int) header.getOpcode();

        // The opcodes pair up: 114 and 115 go to the link parsers, 164 and 165 to the content
        // parsers, and 196 and 197 to the extended content parsers. The lower number of each pair
        // selects the variant with a one-byte reserved field.
        switch (opcode) {
            case 114:
                return getContext().createByteLinkParser(header, source);
            case 115:
                return getContext().createLinkParser(header, source);
            case 164:
                return getContext().createByteContentParser(header, source);
            case 165:
                return getContext().createContentParser(header, source);
            case 196:
                return getContext().createByteExtendedContentParser(header, source);
            case 197:
                return getContext().createExtendedContentParser(header, source);
            default:
                return getSecondaryParser(header);
        }
    }

    /**
     * One decryptor shared by every decryptor-dependent parser created here.
     */
    private final DocumentDecryptor source;
}
