package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Dictionary;

/**
 * HashStore of one file: CRCs with the file's checksum algorithm, MD5 hashes of referenced
 * blocks, and the hashes the hashed chunk list gave for blocks, kept by block reference.
 */
public class CachedDataStore implements HashStore {
    private final ChecksumBase checksum;
    /**
     * One entry per block reference. Storing again for the same reference replaces the earlier
     * hash.
     */
    private final Dictionary<FileChunkReference, byte[]> hashes = new Dictionary<FileChunkReference, byte[]>();

    public CachedDataStore(ChecksumBase checksum) {
        this.checksum = checksum;
    }

    @Override
    public boolean verifyChecksum(byte[] data, long crc) {
        // CRCs use the algorithm given at construction, while hashes go through HashVerifier
        // whatever that algorithm is.
        return checksum.verify(data, crc);
    }

    @Override
    public long computeCrc(byte[] data) {
        return checksum.computeValue(data);
    }

    @Override
    public boolean verifyHash(byte[] data, byte[] hash) {
        return HashVerifier.verifyHash(data, hash);
    }

    @Override
    public byte[] computeHash(byte[] data) {
        return HashVerifier.computeHash(data);
    }

    @Override
    public void storeHash(FileChunkReference chunk, byte[] hash) {
        hashes.set_Item(chunk, hash);
    }

    /**
     * Null when no hash was stored for the block.
     */
    @Override
    public byte[] loadHash(FileChunkReference chunk) {
        // containsKey is checked first so a block with no stored hash gives null and never reaches
        // get_Item.
        return hashes.containsKey(chunk) ? hashes.get_Item(chunk) : null;
    }
}
