/*
 * Feeds LzwDecoder with codes unpacked least significant bit first from a stream of sub-blocks.
 * Each sub-block is a length byte followed by that many data bytes, and a zero length ends the
 * data. A bit accumulator carries leftover bits across codes and blocks. Its state before each
 * read is saved, so that nextCode can slide forward one bit at a time until it finds a clear code.
 */
package com.aspose.note.internal.compression;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.imageproc.StreamContainer;
import com.aspose.note.internal.imageproc.ReadResult;
import com.aspose.note.system.exceptions.ArgumentNullException;

/**
 * This class decodes compressed data read from a source.
 * Overrides the base {@link LzwDecoder#readCode()} implementation and
 * reads the codes from length-prefixed sub-blocks.
 * 
 */
public class LzwStreamDecoder extends LzwDecoder {    
    private final StreamContainer source;
    
    private final int offset;
    private byte[] buffer;
    private int bitBuffer;
    private int bitCount;
    private int bufferPos;    
    private int mask;
    private int bufferLimit;
    private int savedBitBuffer;
    private int savedBitCount;

    public LzwStreamDecoder(StreamContainer source, int initialCodeSize) {
        this(source, initialCodeSize, 0, 1);
    }

    protected LzwStreamDecoder(StreamContainer source, int initialCodeSize, int reserved, int offset) {
        super(initialCodeSize, reserved);
        if (source == null) {
            throw new ArgumentNullException("streamContainer");
        }
        this.source = source;
        this.offset = offset;
        // Room for the largest sub-block of 255 bytes after offset leading bytes.
        this.buffer = new byte[MAX_SUB_BLOCK + this.offset];
        this.mask = (1 << getCodeBits()) - 1;
        // A position equal to the limit forces a sub-block read on the first code.
        this.bufferLimit = this.offset;
        this.bufferPos = this.offset;
    }

    protected byte[] getBuffer() {
        return this.buffer;
    }

    protected void setBuffer(byte[] value) {
            this.buffer = value;
    }
    
    protected StreamContainer getSource() {
        return this.source;
    }
    
    @Override
    protected ReadResult readCode() {
        ReadResult res = new ReadResult();
        res.success = true;
        int result = getEndCode();
        // Bytes are added above the bits still held, so a code can span byte and block boundaries.
        while (bitCount < getCodeBits()) {
            if (bufferPos < bufferLimit) {
                bitBuffer |= Casts.toInt32(buffer[bufferPos++], Casts.BYTE) << bitCount;
                bitCount += 8;
            } else {
                ReadResult lastRead = readRawCode().copy();
                if (!lastRead.success) {
                    return lastRead;
                }
                bufferLimit = lastRead.value;
                // A zero-length block stops the filling; the end code is then returned without
                // consuming any bits.
                if (bufferLimit <= 0) {
                    break;
                }
                bufferLimit += offset;
                bufferPos = offset;
            }
        }

        if (bufferLimit > 0) {
            result = bitBuffer & mask;
            // Saved so that restoreState can undo this read.
            savedBitBuffer = bitBuffer;
            bitBuffer >>= getCodeBits();

            savedBitCount = bitCount;
            bitCount -= getCodeBits();
        }
        res.value = result;
        return res;        
    }
    
    @Override
    protected ReadResult nextCode() {
        ReadResult res = readCode().copy();
        // Retries one bit later until a clear code, a failed read or the end of data. Example:
        // with 9-bit codes and a clear code starting at bit 2 of the input, the third read returns
        // it.
        while (bufferLimit != 0 && res.success && res.value != getClearCode()) {
            restoreState();
            res = readCode().copy();
        }
        return res;
    }
    
    /**
     * Goes back to the bits held before the last read, minus the lowest one.
     */
    protected void restoreState() {
        bitBuffer = savedBitBuffer;
        bitBuffer >>= 1;
        bitCount = savedBitCount;
        bitCount--;
    }
    
     @Override
    protected void onCodeBitsChanged() {
        // Keeps the extraction mask in step with each change of code width.
        mask = (1 << getCodeBits()) - 1;
    }
    
    protected ReadResult readRawCode() {
        ReadResult res = new ReadResult();
        res.success = false;
        // Reads the length byte into buffer[0] and the data after it; a short read of either one
        // fails with a message.
        if (source.read(this.buffer, 0, 1) != 1) {
            res.message = "Unexpected end of stream. Cannot decompress data.";
        } else {
            int blockSize = Casts.toInt32(this.buffer[0], Casts.BYTE);
            if (source.read(this.buffer, 1, blockSize) == blockSize) {
                res.success = true;
                res.value = blockSize;
            } else {
                res.message = "Unexpected end of stream. Cannot decompress data.";
            }
        }
        return res;
    }
}
