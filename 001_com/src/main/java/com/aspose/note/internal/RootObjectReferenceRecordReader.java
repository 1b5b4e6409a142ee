/*
 * Builds a RootObjectReferenceRecord from the parse context. create delegates to readRecord, which
 * pairs the context's root handle with a value read through readInt64Le.
 */
package com.aspose.note.internal;

class RootObjectReferenceRecordReader extends HeaderedNodeBase {

    public RootObjectReferenceRecordReader(IRecordReaderFactory factory, FileNodeHeader propHeader) {
        super(factory, propHeader);
    }

    /**
     * Reads the root object's id and its unsigned 32-bit role.
     */
    public FileNode readRecord(ParseContext context, FileChunkReference reference) {
        // Taken from context state before the offset is read.
        ObjectHandle root = context.getRoot();
        long position = context.readInt64Le();
        return new RootObjectReferenceRecord(this.getHeader(), root, position);
    }

    @Override
    public FileNode create(ParseContext context, FileChunkReference reference) {
        return this.readRecord(context, reference);
    }
}
