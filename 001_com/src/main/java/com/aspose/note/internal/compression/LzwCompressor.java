/*
 * Packs the variable-width codes from the LZW base encoder into bytes, most significant bit first,
 * and hands them to the buffer processor in MAX_SUB_BLOCK-sized blocks. finish closes the stream
 * with the last prefix code, the end code, the remaining full bytes, and one zero-padded byte for
 * leftover bits, then calls complete.
 */
package com.aspose.note.internal.compression;

public class LzwCompressor extends LzwCompressorBase {
    public LzwCompressor(com.aspose.note.internal.buffers.BufferProcessor bufferProcessor, int initialCodeSize) {
        super(bufferProcessor, initialCodeSize, 2);
    }

    @Override
    public void finish(int value) {
        super.finish(value);
        emitCode(getEndCode());

        if (outputCount > 0) {
            writeBlock(outputCount);
        }

        outputCount = 0;
        if (bitCount > 0) {
            // Shifting left by 8 - bitCount moves the leftover bits to the top of the final byte,
            // with zeros below.
            outputBuffer[outputCount++] = com.aspose.note.internal.Casts.toByte(bitBuffer << 8 - bitCount, com.aspose.note.internal.Casts.INT32);
        }

        getBufferProcessor().write(outputBuffer, outputCount);
        getBufferProcessor().complete(value);

        bitCount = 0;
        outputCount = 0;
        bitBuffer = 0;
    }

    @Override
    protected int applyMaxCodeLimit(int maxCode) {
        return maxCode - 1;
    }

    @Override
    protected void emitCode(int value) {
        // The new code goes below the bits not yet written; e.g. with 9-bit codes and an empty
        // buffer, bitCount becomes 9, one byte holding the top 8 bits is written and 1 bit
        // remains.
        bitBuffer = bitBuffer << getCodeBits() | value;
        bitCount += getCodeBits();

        while (bitCount >= 8) {
            outputBuffer[outputCount++] = com.aspose.note.internal.Casts.toByte(bitBuffer >> bitCount - 8, com.aspose.note.internal.Casts.INT32);

            if (outputCount == outputBuffer.length) {
                writeBlock(outputCount);

                outputBuffer = new byte[MAX_SUB_BLOCK];

                outputCount = 0;
            }

            bitCount -= 8;
        }
    }

    private void writeBlock(int writeCount) {
        getBufferProcessor().write(outputBuffer, writeCount);
    }

    private byte[] outputBuffer = new byte[MAX_SUB_BLOCK];

    private int bitBuffer;
    private int bitCount;
    private int outputCount;
}
