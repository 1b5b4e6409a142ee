package com.aspose.note.internal;

class ObjectRefRecordReader extends HeaderedNodeBase {

    public ObjectRefRecordReader(IRecordReaderFactory factory, FileNodeHeader header) {
        super(factory, header);
    }

    public FileNode readRecord(ParseContext ctx, FileChunkReference chunk) {

        // The handle is read before the unsigned 32-bit instance number. Swapping these two reads
        // would misalign the fields that follow.
        final ObjectHandle id = ctx.getRoot();
        final long timestamp = ctx.readInt64Le();

        return new RevisionManifestListStartRecord(getHeader(), id, timestamp);
    }

    @Override
    public FileNode create(ParseContext ctx, FileChunkReference chunk) {
        return readRecord(ctx, chunk);
    }
}
