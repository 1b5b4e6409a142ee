package com.aspose.note.internal;

/**
 * Reads the node that opens a global id table (id 33): one reserved byte.
 */
class ReferenceListReader extends HeaderedNodeBase {
    public ReferenceListReader(IRecordReaderFactory owner, FileNodeHeader header) {
        super(owner, header);
    }

    @Override
    public FileNode create(ParseContext context, FileChunkReference chunk) {
        // Reads exactly one byte from the context; the chunk argument is not used.
        return new FormulaNode(getHeader(), context.readByte());
    }
}
