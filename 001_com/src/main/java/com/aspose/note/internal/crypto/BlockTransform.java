package com.aspose.note.internal.crypto;

/**
 * A crypto transform under the names the stream codecs use.
 */
public interface BlockTransform extends CryptoTransform {
    /**
     * The input block size stands for the block size. The output block size is not consulted.
     */
    default int getBlockSize() {
        return getInputBlockSize();
    }

    default int transform(byte[] input, int inputOffset, int count, byte[] output, int outputOffset) {
        return transformBlock(input, inputOffset, count, output, outputOffset);
    }
}
