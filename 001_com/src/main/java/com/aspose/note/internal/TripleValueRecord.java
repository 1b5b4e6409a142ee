package com.aspose.note.internal;

import com.aspose.note.internal.convert.BitConverter;

/**
 * An entry of a global id table (node id 38) that copies a run of the previous table's entries:
 * the first index to copy, the number of entries and the first index they get here (unsigned 32-bit).
 */
public final class TripleValueRecord extends AbstractFileNode<TripleValueRecord> {
    private final long firstValue;
    private final long secondValue;
    private final long thirdValue;

    /**
     * Values are held as longs so that unsigned 32-bit entries stay non-negative.
     */
    public TripleValueRecord(FileNodeHeader header, long firstValue, long secondValue, long thirdValue) {
        super(header);
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    public long getFirstValue() {
        return firstValue;
    }

    public long getSecondValue() {
        return secondValue;
    }

    public long getThirdValue() {
        return thirdValue;
    }

    @Override
    public long getSize() {
        // Three 4-byte values make 12 bytes after the node header.
        return getType().getSize() + 12L;
    }

    @Override
    public void accept(FileNodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public byte[] toBytes() {
        // Each value is cast to int, keeping its low 32 bits, so 4294967295L is written as the
        // bytes of -1.
        return CollectionHelper.concat(getType().toBytes(), BitConverter.getBytes((int) firstValue),
                BitConverter.getBytes((int) secondValue), BitConverter.getBytes((int) thirdValue));
    }
}
