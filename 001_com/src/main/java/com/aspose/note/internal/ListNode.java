package com.aspose.note.internal;

import com.aspose.note.internal.convert.BitConverter;

/**
 * An entry of a global id table (node id 37) that maps the index of the previous table's entry
 * (first) to an index of this table (second); both unsigned 32-bit.
 */
public final class ListNode extends AbstractFileNode<ListNode> {
    private final long first;
    private final long second;

    public ListNode(FileNodeHeader header, long first, long second) {
        super(header);
        this.first = first;
        this.second = second;
    }

    public long getFirst() {
        return first;
    }

    public long getSecond() {
        return second;
    }

    @Override
    public long getSize() {
        // Two 4-byte indexes after the header.
        return getType().getSize() + 8L;
    }

    @Override
    public void accept(FileNodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public byte[] toBytes() {
        // Each index is cast to int, so only its low 32 bits are written. That gives the 8 bytes
        // in getSize.
        return CollectionHelper.concat(getType().toBytes(), BitConverter.getBytes((int) first), BitConverter.getBytes((int) second));
    }
}
