package com.aspose.note.internal;

/**
 * Reads a hashed chunk descriptor (node id 194) and files its hash in the data store under the
 * block it describes, so the block can be checked when it is read.
 */
class HashedRecordReader extends HeaderedNodeBase {
    private final HashStore hashes;

    public HashedRecordReader(IRecordReaderFactory owner, FileNodeHeader header, HashStore hashes) {
        super(owner, header);
        this.hashes = hashes;
    }

    @Override
    public FileNode create(ParseContext context, FileChunkReference chunk) {
        // The block is located by the header's stp and cb formats.
        NodePair block = context.getRange(getHeader().getStpFormat(), getHeader().getCbFormat());
        byte[] hash = context.getData();
        // The hash is stored before the node is built, and the node wraps the same array.
        hashes.storeHash(block, hash);
        return new NodePairFileNode(getHeader(), block, new ByteArrayWrapper2(hash));
    }
}
