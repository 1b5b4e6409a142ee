package com.aspose.note.internal;

class ObjectRevisionRecordReader2 extends HeaderedNodeBase {

    public ObjectRevisionRecordReader2(RecordReaderFactory factory, FileNodeHeader propHeader) {
        super(factory, propHeader);
    }

    /**
     * Reads no bytes. The revision is the context's root, and the offset is the current stream
     * position.
     */
    public FileNode readRecord(ParseContext context, FileChunkReference reference) {
        ObjectHandle root = context.getRoot();
        long position = context.getStreamPosition();
        return new ObjectRevisionRecord2(this.getHeader(), root, position);
    }

    @Override
    public Object parse(ParseContext context, FileChunkReference reference) {
        return this.readRecord(context, reference);
    }
}
