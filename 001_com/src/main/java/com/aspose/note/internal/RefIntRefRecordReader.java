/*
 * Reads a RefIntRefRecord from the context passed as first: the source and target handles, the
 * count, the offset, and last the extra handle, matching the order toBytes uses. The chunk
 * reference passed as second is not used.
 */
package com.aspose.note.internal;

class RefIntRefRecordReader extends HeaderedNodeBase {
    public RefIntRefRecordReader(IRecordReaderFactory factory,
                                 FileNodeHeader header) {
        super(factory, header);
    }

    public FileNode readRecord(ParseContext first, FileChunkReference second) {
        final ObjectHandle source = first.getRoot();
        final ObjectHandle target = first.getRoot();
        final int count = first.readUInt32();
        final int offset = first.readInt32();
        final ObjectHandle extra = first.getRoot();

        return new RefIntRefRecord(getHeader(), source, target, count, offset, extra);
    }

    @Override
    public FileNode create(ParseContext first, FileChunkReference second) {
        return readRecord(first, second);
    }
}
