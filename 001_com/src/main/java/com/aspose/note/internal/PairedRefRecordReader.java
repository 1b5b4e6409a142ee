/*
 * Reads a PairedRefRecord: two handles via getRoot, a byte block through readBytesAt(8), then
 * count and offset, in the order toBytes writes them back. Reading the block out of place would
 * shift the count and offset. The chunk reference is not used.
 */
package com.aspose.note.internal;

class PairedRefRecordReader extends HeaderedNodeBase {

    public PairedRefRecordReader(IRecordReaderFactory factory, FileNodeHeader header) {
        super(factory, header);
    }

    public FileNode readRecord(ParseContext ctx, FileChunkReference chunk) {

        final ObjectHandle source = ctx.getRoot();
        final ObjectHandle target = ctx.getRoot();
        final byte[] data = ctx.readBytesAt(8);
        final int count = ctx.readUInt32();
        final int offset = ctx.readInt32();

        return new PairedRefRecord(getHeader(), source, target, data, count, offset);
    }

    @Override
    public FileNode create(ParseContext ctx, FileChunkReference chunk) {
        return readRecord(ctx, chunk);
    }
}
