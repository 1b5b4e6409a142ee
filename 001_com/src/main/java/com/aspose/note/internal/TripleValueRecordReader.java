package com.aspose.note.internal;

/**
 * Reads a global id table entry (id 38): first index to copy, entry count, first index here.
 */
class TripleValueRecordReader extends HeaderedNodeBase {
    public TripleValueRecordReader(IRecordReaderFactory owner, FileNodeHeader header) {
        super(owner, header);
    }

    @Override
    public FileNode create(ParseContext context, FileChunkReference chunk) {
        // The three reads advance the context in field order: index to copy, count, then first
        // index here.
        long from = context.readInt64Le();
        long count = context.readInt64Le();
        return new TripleValueRecord(getHeader(), from, count, context.readInt64Le());
    }
}
