package com.aspose.note.internal.buffers;

import com.aspose.note.internal.imageproc.BufferReadResult;
import com.aspose.note.internal.imageproc.TaskResult;

/**
 * A source that hands its data out one buffer at a time: each read gives the next buffer and its
 * length (status 0), or a non-zero status with an error text when no more data can be read.
 */
public interface BufferReader {
    /**
     * Check the status before using the buffer or its length. A non-zero status carries the error
     * text.
     */
    TaskResult<BufferReadResult> read();
}
