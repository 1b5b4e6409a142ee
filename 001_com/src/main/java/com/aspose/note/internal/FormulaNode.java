package com.aspose.note.internal;

/**
 * Opens a global id table (node id 33): the header and one reserved byte.
 */
public final class FormulaNode extends AbstractFileNode<FormulaNode> {
    private final byte reserved;

    public FormulaNode(FileNodeHeader header, byte reserved) {
        super(header);
        this.reserved = reserved;
    }

    public byte getReserved() {
        return reserved;
    }

    @Override
    public long getSize() {
        // One byte for the reserved value after the header, matching toBytes.
        return getType().getSize() + 1L;
    }

    @Override
    public void accept(FileNodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public byte[] toBytes() {
        // The reserved byte follows the header directly.
        return CollectionHelper.concat(getType().toBytes(), new byte[] { reserved });
    }
}
