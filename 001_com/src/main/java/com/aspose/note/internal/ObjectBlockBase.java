package com.aspose.note.internal;

/**
 * Base for file nodes that point at a block of the file (a FileNodeChunkReference after the
 * header). RevisionWriter asks each of them to write what the block holds.
 */
public abstract class ObjectBlockBase<T> extends AbstractFileNode<T> implements MutableFileNode {
    /**
     * Set once at construction.
     */
    private final NodePair block;

    protected ObjectBlockBase(FileNodeHeader header, NodePair block) {
        super(header);
        this.block = block;
    }

    /**
     * The reference to the block this node points at.
     */
    public NodePair getBlock() {
        return block;
    }

    /**
     * Writes the referenced block's contents at the block's position.
     */
    public abstract void writeTo(RevisionWriter writer);

    /**
     * A mutable node of this kind is written by writing its block, so subclasses implement only
     * writeTo.
     */
    @Override
    public void visitMutable(RevisionWriter writer) {
        writeTo(writer);
    }
}
