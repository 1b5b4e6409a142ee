package com.aspose.note.internal;

/**
 * Reads a global id table entry (id 37): the index in the previous table, then the index here.
 */
class IntRefRecordReader extends HeaderedNodeBase {
    public IntRefRecordReader(IRecordReaderFactory owner, FileNodeHeader header) {
        super(owner, header);
    }

    @Override
    public FileNode create(ParseContext context, FileChunkReference chunk) {
        // Keep this order: the previous table's index is read first, then this table's index.
        long from = context.readInt64Le();
        return new ListNode(getHeader(), from, context.readInt64Le());
    }
}
