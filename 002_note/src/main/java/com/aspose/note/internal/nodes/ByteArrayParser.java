/*
 * Reads the whole current chunk as raw bytes, taking exactly the context range's length from the
 * reader's current position.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.binformat.ParseContext;

class ByteArrayParser implements NodeParser<byte[]> {
    @Override
    public byte[] parse(TypedReader reader, ParseContext context) {
        return reader.readBytes(context.getRange().getLength());
    }
}
