package com.aspose.note.internal.buffers;

/**
 * A BufferProcessor under the name the stream encoders use.
 */
public interface ByteSink extends BufferProcessor {
}
