package com.aspose.note.internal;

/**
 * Creates RevisionMarkerRecord nodes under this reader's header.
 */
class RevisionMarkerRecordReader extends HeaderedNodeBase {
    public RevisionMarkerRecordReader(IRecordReaderFactory owner, FileNodeHeader header) {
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
        // The buffer must sit on the object id. It reads the id and then the revision, the order
        // RevisionMarkerRecord.toBytes writes them.
        ObjectHandle objectId = bufferReader.getRoot();
        int revision = bufferReader.readUInt32();

        return new RevisionMarkerRecord(getHeader(), objectId, revision);
    }

    @Override
    public FileNode create(ParseContext bufferReader, FileChunkReference chunkReference) {
        return readRecord(bufferReader, chunkReference);
    }
}
