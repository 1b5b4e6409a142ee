/*
 * Reads LZW codes of the current code width from the buffer reader, most significant bit first,
 * fetching a new block from the reader whenever the current one is used up. The mask follows the
 * code width through onCodeBitsChanged.
 */
package com.aspose.note.internal.compression;

import com.aspose.note.internal.imageproc.ReadResult;
import com.aspose.note.system.exceptions.ArgumentNullException;

public class LzwDecompressor extends LzwDecoder {
    public LzwDecompressor(com.aspose.note.internal.buffers.BufferReader bufferReader, int initialCodeSize) {
        super(initialCodeSize, 2);
        if (bufferReader == null) {
            throw new ArgumentNullException("bufferReader");
        }

        this.bufferReader = bufferReader;
        mask = (1 << getCodeBits()) - 1;
    }

    @Override
    protected int applyMaxCodeLimit(int maxCode) {
        return maxCode - 1;
    }

    @Override
    protected ReadResult readCode() {
        // bitsAvailable is 8 minus the unread bits left below the last code; e.g. with 9-bit codes
        // from the start it becomes 17, two bytes are pulled to bring it to 1, and the code is the
        // top 9 of the 16 bits read, leaving 7 unread.
        bitsAvailable += getCodeBits();

        ReadResult result = new ReadResult();
        result.success = true;
        while (bitsAvailable > 8) {
            if (inputPos < inputLength) {
                bitBuffer = bitBuffer << 8 | com.aspose.note.internal.Casts.toInt32(inputBuffer[inputPos++], com.aspose.note.internal.Casts.BYTE);
                bitsAvailable -= 8;
            } else {
                com.aspose.note.internal.imageproc.BufferReadResult readResult = bufferReader.read().getResult();
                if (readResult.status != 0) {
                    // After a failed read the loop stops, yet a value is still computed from
                    // partial bits. Callers must check success.
                    result.success = false;
                    result.message = readResult.error;
                    break;
                } else {
                    inputBuffer = readResult.buffer;
                    // A new block replaces the old one, and its bytes are consumed from index 0.
                    inputLength = readResult.length;
                    inputPos = 0;
                }
            }
        }

        result.value = (int) (bitBuffer >> 8 - bitsAvailable) & mask;

        return result;
    }

    @Override
    protected void onCodeBitsChanged() {
        mask = (1 << getCodeBits()) - 1;
    }

    private final com.aspose.note.internal.buffers.BufferReader bufferReader;

    private byte[] inputBuffer;
    private int inputLength;
    private int bitBuffer;
    private int bitsAvailable = 8;

    private int inputPos;
    private int mask;
}
