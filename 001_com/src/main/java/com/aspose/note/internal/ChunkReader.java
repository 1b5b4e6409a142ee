package com.aspose.note.internal;

import com.aspose.note.internal.convert.BitConverter;

/**
 * The 16-byte header that opens every fragment of a file node list: the magic, the list id and
 * the fragment's sequence number within the list.
 */
public class ChunkReader implements BinaryConvertible {
    /** Magic value that opens every fragment header. */
    public static final long MAGIC = -6604956898737785660L;

    private final long listId;
    private final long fragmentSequence;

    public ChunkReader(long listId, long fragmentSequence) {
        this.listId = listId;
        this.fragmentSequence = fragmentSequence;
    }

    public long getListId() {
        return listId;
    }

    public long getFragmentSequence() {
        return fragmentSequence;
    }

    @Override
    public long getSize() {
        // Fixed at 16: 8 bytes of magic plus 4 bytes each for the list id and the sequence.
        return 16L;
    }

    @Override
    public byte[] toBytes() {
        // Both values are cast to int, so only their low 32 bits are written.
        return CollectionHelper.concat(BitConverter.getBytes(MAGIC), BitConverter.getBytes((int) listId),
                BitConverter.getBytes((int) fragmentSequence));
    }

    /**
     * The magic is constant, so only the list id and the sequence are compared. A null argument
     * gives false.
     */
    public boolean isEqualTo(ChunkReader other) {
        return other != null && listId == other.listId && fragmentSequence == other.fragmentSequence;
    }
}
