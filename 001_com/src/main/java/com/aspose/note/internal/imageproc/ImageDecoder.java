package com.aspose.note.internal.imageproc;

import com.aspose.note.internal.io.ByteStream;

/**
 * The stream an image loader reads an image from (see tiff2.DocumentLoader), with the flag its
 * source gave: whether the image is to be kept in indexed form (palette indices) where the format
 * has them.
 */
public class ImageDecoder extends StreamContainer {
    private final boolean indexed;

    public ImageDecoder(ByteStream source) {
        // Without the flag, the image is not kept in indexed form.
        this(source, false);
    }

    public ImageDecoder(ByteStream source, boolean indexed) {
        super(source);
        // Fixed at construction; the loader reads it from here.
        this.indexed = indexed;
    }

    public boolean isIndexed() {
        return indexed;
    }
}
