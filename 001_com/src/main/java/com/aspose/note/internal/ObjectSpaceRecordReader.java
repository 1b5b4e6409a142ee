/*
 * Builds an ObjectSpaceRecord from the parse context. create delegates to readRecord, which pairs
 * the context's current node id with a value read through readInt64Le and this reader's header.
 */
package com.aspose.note.internal;

class ObjectSpaceRecordReader extends HeaderedNodeBase {

    public ObjectSpaceRecordReader(IRecordReaderFactory factory, FileNodeHeader header) {
        super(factory, header);
    }

    /**
     * Reads the root object's compact id and its unsigned 32-bit role.
     */
    public FileNode readRecord(ParseContext context, FileChunkReference reference) {
        CompactId objectSpace = context.getNodeId().copy();
        // Taken after the node id, so the id comes from context state and only this value is read
        // here.
        long position = context.readInt64Le();
        return new ObjectSpaceRecord(this.getHeader(), objectSpace.copy(), position);
    }

    @Override
    public FileNode create(ParseContext context, FileChunkReference reference) {
        return this.readRecord(context, reference);
    }
}
