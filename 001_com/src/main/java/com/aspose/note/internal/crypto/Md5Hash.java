package com.aspose.note.internal.crypto;

/**
 * MD5, also fed piece by piece: update adds data, finish computes the hash for getHash.
 */
public class Md5Hash extends HashFunction {

    public Md5Hash() {
        super("MD5");
    }

    /**
     * Adds the first count bytes of data.
     */
    public void update(byte[] data, int count) {
        // With a null output array, the data is only hashed and never copied.
        transformBlock(data, 0, count, null, 0);
    }

    public void finish() {
        // An empty final block ends the hash. The result is then read with getHash.
        transformFinalBlock(new byte[0], 0, 0);
    }
}
