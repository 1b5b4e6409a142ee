/*
 * Reads a PairedRefIntRecord from the parse context: the source and then the target handle through
 * getRoot, then the count with readUInt32 and the offset with readInt32, the same order toBytes
 * writes. The chunk reference is not used.
 */
package com.aspose.note.internal;

class PairedRefIntRecordReader extends HeaderedNodeBase {
    public PairedRefIntRecordReader(IRecordReaderFactory factory,
                                    FileNodeHeader header) {
        super(factory, header);
    }

    public FileNode readRecord(ParseContext ctx, FileChunkReference chunk) {

        final ObjectHandle source = ctx.getRoot();
        final ObjectHandle target = ctx.getRoot();
        final int count = ctx.readUInt32();
        final int offset = ctx.readInt32();

        return new PairedRefIntRecord(getHeader(), source, target, count, offset);
    }

    @Override
    public FileNode create(ParseContext ctx, FileChunkReference chunk) {
        return readRecord(ctx, chunk);
    }
}
