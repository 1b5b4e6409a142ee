package com.aspose.note.internal.io;

/**
 * A memory stream holding encoded image bytes.
 */
public class ImageStream extends MemoryStream {

    public ImageStream() {
    }

    public ImageStream(byte[] data) {
        super(data);
    }

    /**
     * A copy from the stream's start to its length, not the whole backing array.
     */
    public byte[] toByteArray() {
        return toArray();
    }
}
