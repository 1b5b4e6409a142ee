package com.aspose.note.internal;

import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.system.collections.Generic.IGenericList;

/**
 * One fragment of the free chunk list: its CRC, the reference to the next fragment and the
 * references to free chunks (16 bytes each). getHeader gives the next-fragment reference, which
 * tells RevisionWriter where the following fragment goes.
 */
public class TransactionEntry implements HeaderHolder {
    private final long crc;
    private final FileChunkReferenceSmall next;
    private final IGenericList<FileChunkReferenceLarge> chunks;

    /**
     * The chunk list is stored by reference, so later changes to it alter getSize and toBytes.
     */
    public TransactionEntry(long crc, FileChunkReferenceSmall next, IGenericList<FileChunkReferenceLarge> chunks) {
        this.crc = crc;
        this.next = next;
        this.chunks = chunks;
    }

    public long getCrc() {
        return crc;
    }

    public FileChunkReferenceSmall getNext() {
        return next;
    }

    public IGenericList<FileChunkReferenceLarge> getChunks() {
        return chunks;
    }

    @Override
    public FileChunkReferenceSmall getHeader() {
        return next;
    }

    @Override
    public long getSize() {
        // For example, a next reference of size 12 with 3 chunks gives 4 + 12 + 48 = 64.
        return 4L + next.getSize() + 16L * chunks.size();
    }

    @Override
    public byte[] toBytes() {
        // The byte order is CRC, then the next reference, then the chunks in list order.
        byte[] result = CollectionHelper.concat(BitConverter.toBytes(crc), next.toBytes());
        for (FileChunkReferenceLarge chunk : chunks) {
            result = CollectionHelper.concat(result, chunk.toBytes());
        }
        return result;
    }
}
