package com.aspose.note.internal;

/**
 * Closes a global id table (node id 40): the header alone. Visitors pass over it.
 */
public final class IdMapEndRecord extends AbstractFileNode<IdMapEndRecord> {
    public IdMapEndRecord(FileNodeHeader header) {
        super(header);
    }

    /**
     * There is no payload, so size and bytes are the header's alone.
     */
    @Override
    public long getSize() {
        return getType().getSize();
    }

    /**
     * Does nothing, so visitors never see this node.
     */
    @Override
    public void accept(FileNodeVisitor visitor) {
    }

    @Override
    public byte[] toBytes() {
        return getType().toBytes();
    }
}
