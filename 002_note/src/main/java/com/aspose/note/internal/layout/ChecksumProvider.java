package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.FileChunkReference;

/**
 * Hash and byte-comparison helpers, plus reading and writing of values at file chunk references.
 */
public interface ChecksumProvider {
    // <summary>
    // Verify byte array is not corrupted based on input hash
    // </summary>
    // <param name="input">Input byte array.</param>
    // <param name="offset">offset.</param>
    // <param name="length">length.</param>
    // <param name="expectingGuid">The expected hash.</param>
    boolean verify(byte[] input, int offset, int length, long expectingGuid);

    boolean verifyHash(byte[] payload, long expectingGuid);

    long computeHash(byte[] source, int offset, int length);

    long computeHashOf(byte[] data);

    // <summary>
    // Computes whether two bytes array are equal.
    // </summary>
    // <param name="lhs">first byte array.</param>
    // <param name="rhs">second byte array.</param>
    boolean isSameBytes(byte[] lhs, byte[] rhs);

    byte[] transformBytes(byte[] source);

    /**
     * writeTo and readFrom take the same slot type and are meant to be used as a pair.
     */
    void writeTo(FileChunkReference slot, byte[] value);

    byte[] readFrom(FileChunkReference slot);
}
