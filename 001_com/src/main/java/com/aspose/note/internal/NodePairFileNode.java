package com.aspose.note.internal;

/**
 * A hashed chunk descriptor (node id 194): the reference to a block and the 16-byte MD5 hash of
 * the block's data.
 */
public final class NodePairFileNode extends AbstractFileNode<NodePairFileNode> {
    private final NodePair block;
    private final ByteArrayWrapper2 hash;

    public NodePairFileNode(FileNodeHeader header, NodePair block, ByteArrayWrapper2 hash) {
        super(header);
        this.block = block;
        this.hash = hash;
    }

    public NodePair getBlock() {
        return block;
    }

    public ByteArrayWrapper2 getHash() {
        return hash;
    }

    @Override
    public long getSize() {
        // Header, block reference, then the 16-byte hash, in the order toBytes writes them.
        return getType().getSize() + block.getSize() + 16L;
    }

    /**
     * Does nothing, so visitors never see this node.
     */
    @Override
    public void accept(FileNodeVisitor visitor) {
    }

    @Override
    public byte[] toBytes() {
        return CollectionHelper.concat(getType().toBytes(), block.toBytes(), hash.toBytes());
    }
}
