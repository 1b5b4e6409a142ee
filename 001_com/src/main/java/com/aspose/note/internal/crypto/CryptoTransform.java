package com.aspose.note.internal.crypto;

/**
 * Transforms data block by block (ICryptoTransform in .NET): a cipher's encryptor or decryptor.
 */
public interface CryptoTransform {
    /**
     * Both block sizes are in bytes; CipherTransform, for example, reports blockSize / 8.
     */
    int getInputBlockSize();

    int getOutputBlockSize();

    /**
     * Transforms count bytes (whole blocks) from input into output and returns the number of
     * bytes written.
     */
    int transformBlock(byte[] input, int inputOffset, int count, byte[] output, int outputOffset);

    /**
     * Transforms the last bytes and returns the result; the transform can then be used again
     * from its initial state.
     */
    byte[] transformFinalBlock(byte[] input, int inputOffset, int count);

    /**
     * Releases whatever the transform holds. CipherTransform holds nothing to release.
     */
    void dispose();
}
