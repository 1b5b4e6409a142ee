package com.aspose.note.internal;

class ObjectSpaceRecordReader extends HeaderedNodeBase {

    public ObjectSpaceRecordReader(RecordReaderFactory factory, FileNodeHeader header) {
        super(factory, header);
    }

    /**
     * Reads no bytes. The record is built from the context's current object space and its stream
     * position.
     */
    public FileNode readRecord(ParseContext context, FileChunkReference reference) {
        CompactId objectSpace = context.getCurrentObjectSpace().copy();
        long position = context.getStreamPosition();
        return new ObjectSpaceRecord(this.getHeader(), objectSpace.copy(), position);
    }

    @Override
    public Object parse(ParseContext context, FileChunkReference reference) {
        return this.readRecord(context, reference);
    }
}
