/*
 * CRC and hash checks over byte arrays, plus hashes stored and loaded per FileChunkReference.
 */
package com.aspose.note.internal;

public interface HashStore
{
    boolean verifyChecksum(byte[] data, long crc);

    long computeCrc(byte[] data);

    boolean verifyHash(byte[] data, byte[] hash);

    byte[] computeHash(byte[] data);

    void storeHash(FileChunkReference chunk, byte[] hash);

    byte[] loadHash(FileChunkReference chunk);
}
