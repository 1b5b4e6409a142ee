/*
 * Element visitor that can also emit a raw data chunk tagged with an integer code.
 */
package com.aspose.note.internal.serialization2;

interface ChunkWriter extends ElementVisitor {
    void writeChunk(int code, byte[] data);
}
