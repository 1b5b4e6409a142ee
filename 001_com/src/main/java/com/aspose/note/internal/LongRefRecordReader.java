package com.aspose.note.internal;

/**
 * Reads a global id table entry (id 36): the unsigned 32-bit index, then the GUID.
 */
class LongRefRecordReader extends HeaderedNodeBase {
    public LongRefRecordReader(IRecordReaderFactory owner, FileNodeHeader header) {
        super(owner, header);
    }

    @Override
    public FileNode create(ParseContext context, FileChunkReference chunk) {
        // The index comes first in the stream, and the GUID is read after it.
        long index = context.readInt64Le();
        return new LongRefRecord(getHeader(), index, context.getStream());
    }
}
