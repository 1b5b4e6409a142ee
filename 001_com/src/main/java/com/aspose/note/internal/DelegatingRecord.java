package com.aspose.note.internal;

/**
 * Opens a global id table (node id 34): the header alone.
 */
public final class DelegatingRecord extends AbstractFileNode<DelegatingRecord> {
    public DelegatingRecord(FileNodeHeader header) {
        super(header);
    }

    @Override
    public long getSize() {
        // The size and the bytes both come from the header alone, so they always agree.
        return getType().getSize();
    }

    @Override
    public void accept(FileNodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public byte[] toBytes() {
        return getType().toBytes();
    }
}
