package com.aspose.note.internal;

/**
 * Creates ObjectRevisionRecord nodes under this reader's header.
 */
class ObjectRevisionRecordReader extends HeaderedNodeBase {
    public ObjectRevisionRecordReader(IRecordReaderFactory owner, FileNodeHeader header) {
        super(owner, header);
    }

    /**
     * Loads a node from the buffer.
     *
     * A buffer that has stream padding for an expected node and is positioned
     * at the first byte of the node.
     * @param bufferReader A buffer.
     * @param chunkReference Context details.
     * @return A node.
     */
    public FileNode readRecord(ParseContext bufferReader, FileChunkReference chunkReference) {
        // The buffer must sit on the object id. It reads the object id, revision and target id in
        // the order ObjectRevisionRecord.toBytes writes them.
        ObjectHandle objectId = bufferReader.getRoot();
        int revision = bufferReader.readUInt32();
        ObjectHandle targetId = bufferReader.getRoot();

        return new ObjectRevisionRecord(getHeader(), objectId, revision, targetId);
    }

    @Override
    public FileNode create(ParseContext bufferReader, FileChunkReference chunkReference) {
        return readRecord(bufferReader, chunkReference);
    }
}
