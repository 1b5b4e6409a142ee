package com.aspose.note.internal;

import com.aspose.note.internal.convert.BitConverter;

/**
 * An entry of a global id table (node id 36): the index (unsigned 32-bit) and the GUID it stands for.
 */
public final class LongRefRecord extends AbstractFileNode<LongRefRecord> {
    private final long sequence;
    private final ByteArrayWrapper2 ref;

    public LongRefRecord(FileNodeHeader header, long sequence, ByteArrayWrapper2 ref) {
        super(header);
        this.sequence = sequence;
        this.ref = ref;
    }

    public long getSequence() {
        return sequence;
    }

    public ByteArrayWrapper2 getRef() {
        return ref;
    }

    @Override
    public long getSize() {
        // A 4-byte index plus a 16-byte GUID gives 20 bytes after the header.
        return getType().getSize() + 20L;
    }

    @Override
    public void accept(FileNodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public byte[] toBytes() {
        // sequence is cast to int, so only its low 32 bits are written.
        return CollectionHelper.concat(getType().toBytes(), BitConverter.getBytes((int) sequence), ref.toBytes());
    }
}
