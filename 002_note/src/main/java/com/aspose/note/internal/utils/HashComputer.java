/*
 * Static helpers that hash a whole byte array, a slice of one, or a stream. Callers pass either a
 * ready HashAlgorithm or a numeric id, and the id overloads look the algorithm up through
 * HashAlgorithmFactory again on each call.
 */
package com.aspose.note.internal.utils;

import com.aspose.note.internal.crypto.HashAlgorithm;
import com.aspose.note.internal.io.Stream;
import com.aspose.note.system.exceptions.ArgumentNullException;

class HashComputer
{
    public static byte[] computeHash(int algorithmId, byte[] input, int offset, int count)
    {
        return computeHash(HashAlgorithmFactory.getHashAlgorithm(algorithmId), input, offset, count);
    }

    public static byte[] computeHash(int algorithmId, byte[] input)
    {
        return computeHash(algorithmId, input, 0, input.length);
    }

    public static byte[] computeHash(HashAlgorithm algorithm, byte[] input, int offset, int count)
    {
        if (input == null)
            throw new ArgumentNullException("input");

        return algorithm.computeHash(input, offset, count);
    }

    public static byte[] computeHash(HashAlgorithm algorithm, byte[] input)
    {
        return computeHash(algorithm, input, 0, input.length);
    }

    /**
     * Hashes the stream's contents with the algorithm for the given id; unsupported ids throw from
     * the factory.
     */
    public static byte[] transform(int algorithmId, Stream transform)
    {
        return HashAlgorithmFactory.getHashAlgorithm(algorithmId).computeHash(transform);
    }
}
