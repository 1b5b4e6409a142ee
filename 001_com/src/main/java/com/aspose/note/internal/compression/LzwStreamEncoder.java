/*
 * Packs the LZW codes produced by the base compressor into bytes, least significant bit first. It
 * writes them to the ByteSink as sub-blocks of up to 255 data bytes, each preceded by its length.
 * finish emits the end code, flushes the last partial byte and block, writes a zero-length
 * terminator and then finishes the sink.
 */
package com.aspose.note.internal.compression;

import com.aspose.note.internal.buffers.ByteSink;
import com.aspose.note.internal.Casts;

/**
 * This class encodes data into length-prefixed sub-blocks.
 * Overrides the base {@link LzwCompressorBase#emitCode(int)}
 * implementation and supplies the method to flush
 * the block sizes.
 * 
 */
public class LzwStreamEncoder extends LzwCompressorBase {    
    private static final int MAX_BLOCK_SIZE = 255;    
    private final byte[] buffer;
    private final int bufferLimit;
    private int bitCount;
    private int bitBuffer;
    private int bufferPos;
    /**
     * Offset of the first data byte in buffer; the public constructor makes it 1, which reserves
     * buffer[0] for the block length.
     */
    private int headerSize = 1;
    private int mask;

    public LzwStreamEncoder(ByteSink bufferProcessor, int initialCodeSize) {
        this(bufferProcessor, initialCodeSize, 1, 0);
    }
    
    protected LzwStreamEncoder(ByteSink bufferProcessor, int initialCodeSize, int bufferSizeAdjust, int headerSize) {
        super(bufferProcessor, initialCodeSize, headerSize);        
        // The headerSize field takes bufferSizeAdjust, while the headerSize argument goes only to
        // the base class.
        this.headerSize = bufferSizeAdjust;
        this.buffer = new byte[MAX_BLOCK_SIZE + this.headerSize];
        this.bufferPos = this.headerSize;
        this.bufferLimit = buffer.length;
        this.mask = (1 << getCodeBits()) - 1;
    }

    /**
     * Returns the internal block buffer itself.
     */
    protected byte[] resetTable() {
        return this.buffer;
    }

    @Override
    public void finish(int initialCodeSize) {
        super.finish(initialCodeSize);
        // emitCode leaves fewer than 8 bits pending, so at most one partial byte remains after the
        // end code.
        this.emitCode(getEndCode());
        if (this.bufferPos != this.headerSize) {
            if (this.bitCount != 0) {
                // The partial byte joins the current block when the block has room; otherwise it
                // goes out as its own 1-byte block.
                if (this.bufferPos < this.bufferLimit) {
                    this.buffer[this.bufferPos++] = Casts.toByte(this.bitBuffer & 0xFF, Casts.INT32);
                    writeBlock(this.bufferPos - this.headerSize);
                } else {
                    writeBlock(this.bufferPos - this.headerSize);
                    flushPending();
                }
            } else {
                writeBlock(this.bufferPos - this.headerSize);
            }
        } else if (this.bitCount != 0) {
            flushPending();
        }
        writeTerminator();
        this.getBufferProcessor().finish(initialCodeSize);

    }

    @Override
    protected void emitCode(int code) {
        // Masking keeps a code from spilling into the bits of the next one. Example: with 9-bit
        // codes, code 256 stores byte 0 and leaves 1 bit holding the value 1.
        int codeMasked = code & mask;
        bitBuffer |= codeMasked << bitCount;
        bitCount += getCodeBits();
        while (bitCount >= 8) {
            if (this.bufferPos < this.bufferLimit) {
                buffer[this.bufferPos++] = Casts.toByte(this.bitBuffer & 0xFF, Casts.INT32);
                bitBuffer >>= 8;
                bitCount -= 8;
            } else {
                // A full block is written before the byte is stored, and then the loop tries
                // again.
                writeBlock(this.bufferPos - this.headerSize);
                this.bufferPos = this.headerSize;
            }
        }
    }

    @Override
    protected void onCodeBitsChanged() {
        this.mask = (1 << getCodeBits()) - 1;
        super.onCodeBitsChanged();
    }

    protected void writeBlock(int size) {
        // The length byte goes at index 0, and the sink receives it plus size data bytes.
        buffer[0] = Casts.toByte(size, Casts.INT32);
        this.getBufferProcessor().write(this.buffer, size + 1);
    }

    protected void writeTerminator() {
        // A zero-length block marks the end of the data.
        this.getBufferProcessor().write(new byte[1], 1);
    }

    private void flushPending() {
        byte[] output;
        // With a header the byte is written as a block of length 1; without one, the byte is
        // written on its own.
        if (this.headerSize > 0) {
            output = new byte[2];
            output[0] = 1;
            output[1] = Casts.toByte((this.bitBuffer) & 0xFF, Casts.INT32);
        } else {
            output = new byte[1];
            output[0] = Casts.toByte(this.bitBuffer & 0xFF, Casts.INT32);
        }
        this.getBufferProcessor().write(output, output.length);
    }
}
