package com.aspose.note.internal;

class PairedRefIntRecordReader extends HeaderedNodeBase {
    public PairedRefIntRecordReader(IRecordReaderFactory factory,
                                    FileNodeHeader header) {
        super(factory, header);
    }

    public FileNode readRecord(ParseContext ctx, FileChunkReference chunk) {

        // Reads source, target, count and offset in the order PairedRefIntRecord.toBytes writes
        // them. Reordering these reads would misparse the record.
        final ObjectHandle source = ctx.getRoot();
        final ObjectHandle target = ctx.getRoot();
        final int count = ctx.readCount();
        final int offset = ctx.readOffset();

        return new PairedRefIntRecord(getHeader(), source, target, count, offset);
    }

    @Override
    public Object read(ParseContext ctx, FileChunkReference chunk) {
        return readRecord(ctx, chunk);
    }
}
