package com.aspose.note.internal.imageproc;

/**
 * The outcome of reading the next buffer of compressed data: status 0 and the buffer with its
 * valid length, or another status with the error.
 */
public class BufferReadResult {
    /**
     * Only the first length bytes of buffer are valid.
     */
    public int status;
    public String error;
    public byte[] buffer;
    public int length;
}
