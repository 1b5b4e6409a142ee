/*
 * Reads a block of bytes whose length comes from the chunk reference's cbRef and returns it as the
 * factory result.
 */
package com.aspose.note.internal;

class ByteArrayReader implements ObjectFactory<byte[]> {
    public byte[] readBytes(ParseContext context, FileChunkReference chunks) {
        return context.readBytesAt(chunks.getCbRef().getLength());
    }

    @Override
    public byte[] create(ParseContext context, FileChunkReference chunks) {
        return readBytes(context, chunks);
    }
}
