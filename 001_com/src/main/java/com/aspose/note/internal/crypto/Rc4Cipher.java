package com.aspose.note.internal.crypto;

import com.aspose.note.system.exceptions.ArgumentException;

/**
 * The RC4 stream cipher. setKey starts a key stream; each transform continues it, so data split
 * over several calls is encrypted as one run. Encryption and decryption are the same operation.
 */
public class Rc4Cipher {
    /**
     * A permutation of 0..255. i and j are the key-stream position and carry over between
     * transform calls.
     */
    private final int[] state = new int[256];
    private int i;
    private int j;

    public void setKey(byte[] key) {
        setKey(key, 0, key.length);
    }

    public void setKey(byte[] key, int offset, int count) {
        // The key schedule takes 1 to 256 key bytes, and any other length is refused.
        if (count <= 0 || count > 256) {
            throw new ArgumentException("The RC4 key must be 1 to 256 bytes long.");
        }
        for (int k = 0; k < 256; k++) {
            state[k] = k;
        }
        int m = 0;
        for (int k = 0; k < 256; k++) {
            // The key repeats cyclically. For example, with a 5-byte key, k = 7 uses key[offset +
            // 2].
            m = (m + state[k] + (key[offset + k % count] & 0xFF)) & 0xFF;
            int t = state[k];
            state[k] = state[m];
            state[m] = t;
        }
        // Both indices go back to 0, so a new key always starts its key stream from the beginning.
        i = 0;
        j = 0;
    }

    public void transform(byte[] input, int inputOffset, int count, byte[] output, int outputOffset) {
        for (int k = 0; k < count; k++) {
            i = (i + 1) & 0xFF;
            j = (j + state[i]) & 0xFF;
            int t = state[i];
            state[i] = state[j];
            state[j] = t;
            // Each byte is XORed with the next key-stream byte, so running the same key over the
            // output again restores the input.
            output[outputOffset + k] = (byte) (input[inputOffset + k] ^ state[(state[i] + state[j]) & 0xFF]);
        }
    }

    /**
     * Transforms count bytes in place.
     */
    public void transform(byte[] data, int offset, int count) {
        // In-place use works because each byte is read before it is written.
        transform(data, offset, count, data, offset);
    }

    public void transform(byte[] data) {
        transform(data, 0, data.length);
    }

    /**
     * Transforms all of input into output (at least as long).
     */
    public void transform(byte[] input, byte[] output) {
        transform(input, 0, input.length, output, 0);
    }
}
