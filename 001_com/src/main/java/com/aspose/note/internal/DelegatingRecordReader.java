package com.aspose.note.internal;

/**
 * Reads the node that opens a global id table (id 34); it has no data.
 */
class DelegatingRecordReader extends HeaderedNodeBase {
    public DelegatingRecordReader(IRecordReaderFactory owner, FileNodeHeader header) {
        super(owner, header);
    }

    @Override
    public FileNode create(ParseContext context, FileChunkReference chunk) {
        // The context and the chunk are not read. The node holds only the header.
        return new DelegatingRecord(getHeader());
    }
}
