package com.aspose.note.internal.crypto;

import com.aspose.note.internal.io.DataStream;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.InvalidOperationException;

/**
 * A hash function fed block by block (HashAlgorithm in .NET). transformBlock adds data and copies
 * it to the output; transformFinalBlock adds the last data and computes the hash, which getHash
 * then returns. computeHash does all of it at once.
 */
public abstract class HashAlgorithm {
    /**
     * This stays null until a hash has been finished, and again after dispose. getHash throws
     * while it is null.
     */
    private byte[] hashValue;

    /**
     * SHA-1, the default hash of .NET.
     */
    public static HashAlgorithm create() {
        return new HashFunction("SHA-1");
    }

    /**
     * Starts a new hash.
     */
    public abstract void initialize();

    protected abstract void hashCore(byte[] buffer, int offset, int count);

    protected abstract byte[] hashFinal();

    public byte[] computeHash(byte[] buffer) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        return computeHash(buffer, 0, buffer.length);
    }

    public byte[] computeHash(byte[] buffer, int offset, int count) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        // The order is hash the range, keep the result, then start over, so the next computeHash
        // never mixes in earlier data.
        hashCore(buffer, offset, count);
        hashValue = hashFinal();
        initialize();
        // The copy stops a caller from changing the value that getHash returns later.
        return hashValue.clone();
    }

    /**
     * The hash of the stream's bytes from its position to its end.
     */
    public byte[] computeHash(DataStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("inputStream");
        }
        // The stream is read in 4096-byte chunks until read returns 0 or less. It is not rewound,
        // so it is left at its end.
        byte[] buffer = new byte[4096];
        int n;
        while ((n = stream.read(buffer, 0, buffer.length)) > 0) {
            hashCore(buffer, 0, n);
        }
        hashValue = hashFinal();
        initialize();
        return hashValue.clone();
    }

    public int transformBlock(byte[] input, int inputOffset, int count, byte[] output, int outputOffset) {
        hashCore(input, inputOffset, count);
        // The copy is skipped when there is no output array, or when input and output are the same
        // range (in-place use).
        if (output != null && (input != output || inputOffset != outputOffset)) {
            System.arraycopy(input, inputOffset, output, outputOffset, count);
        }
        return count;
    }

    public byte[] transformFinalBlock(byte[] input, int inputOffset, int count) {
        hashCore(input, inputOffset, count);
        hashValue = hashFinal();
        initialize();
        // This returns a copy of the input range, not the hash. The hash is read afterwards with
        // getHash.
        return java.util.Arrays.copyOfRange(input, inputOffset, inputOffset + count);
    }

    public byte[] getHash() {
        if (hashValue == null) {
            throw new InvalidOperationException("Hash must be finalized before the hash value is retrieved.");
        }
        return hashValue.clone();
    }

    public void dispose() {
        // After dispose, getHash throws until another hash is finished.
        hashValue = null;
    }
}
