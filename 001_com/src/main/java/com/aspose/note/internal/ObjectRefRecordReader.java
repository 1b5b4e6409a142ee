package com.aspose.note.internal;

class ObjectRefRecordReader extends HeaderedNodeBase {

    public ObjectRefRecordReader(IRecordReaderFactory factory, FileNodeHeader header) {
        super(factory, header);
    }

    public FileNode readRecord(ParseContext ctx, FileChunkReference chunk) {

        // The handle is read before the 64-bit timestamp. Swapping these two reads would misalign
        // the fields that follow.
        final ObjectHandle id = ctx.getRoot();
        final long timestamp = ctx.readInt64();

        return new IndexedRecord2(getHeader(), id, timestamp);
    }

    @Override
    public Object read(ParseContext ctx, FileChunkReference chunk) {
        return readRecord(ctx, chunk);
    }
}
