package com.aspose.note.internal.pngcodec;

import com.aspose.note.internal.buffers.BufferReader;
import com.aspose.note.internal.imageproc.BufferReadResult;
import com.aspose.note.internal.imageproc.TaskResult;

/**
 * Hands out one byte array as the single buffer of compressed data; later reads report the end of
 * the data.
 */
class ByteArrayInput implements BufferReader {
    private final byte[] data;
    private boolean consumed;

    public ByteArrayInput(byte[] data) {
        this.data = data;
    }

    @Override
    public TaskResult<BufferReadResult> read() {
        BufferReadResult result = new BufferReadResult();
        // Every read after the first reports status 1 with a message instead of a buffer.
        if (consumed) {
            result.status = 1;
            result.error = "No more data to read.";
        } else {
            // Set before the array is handed out, so the data is given exactly once.
            consumed = true;
            result.buffer = data;
            // The whole array is one buffer; an empty array is a buffer of length 0, not the end
            // of the data.
            result.length = data.length;
        }
        return TaskResult.of(result);
    }
}
