package com.aspose.note.internal.buffers;

/**
 * Receives the bytes an encoder produces, block by block.
 */
public interface BufferProcessor {
    /**
     * Takes the first count bytes of buffer.
     */
    void write(byte[] buffer, int count);

    /**
     * Ends the data of one image with the encoder's final value (such as the last code).
     */
    void complete(int value);

    /**
     * Ends the encoded data; value is the encoder's initial code size.
     */
    void finish(int value);
}
