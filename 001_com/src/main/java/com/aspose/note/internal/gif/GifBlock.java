/*
 * Contract for a GIF block that serializes itself to a byte stream.
 */
package com.aspose.note.internal.gif;

import com.aspose.note.internal.io.ByteStream;

public interface GifBlock {
    void writeTo(ByteStream stream);
}
