package com.aspose.note.internal;

/**
 * Reads the node that closes a global id table (id 40); it has no data.
 */
class ByteRefRecordReader extends HeaderedNodeBase {
    public ByteRefRecordReader(IRecordReaderFactory owner, FileNodeHeader header) {
        super(owner, header);
    }

    @Override
    public FileNode create(ParseContext context, FileChunkReference chunk) {
        // Nothing is read from the context; the record holds only the node header.
        return new IdMapEndRecord(getHeader());
    }
}
