package com.aspose.note.internal.fonts;

import com.aspose.note.internal.io.MemoryStream;

/**
 * The bytes of a font file held in memory (a font embedded in a document), as a read-only stream.
 */
public class FontDataStream extends MemoryStream {
    public FontDataStream(byte[] data) {
        // false makes the stream read-only, as the class describes.
        super(data, false);
    }
}
