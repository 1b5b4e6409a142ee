/*
 * Holds a byte source and an indexed flag as format options, and builds an ImageDecoder from
 * exactly those two values whenever a decoding context is requested.
 */
package com.aspose.note.internal.imagesource;

import com.aspose.note.internal.imageproc.FormatOptions;
import com.aspose.note.internal.imageproc.ImageDecoder;
import com.aspose.note.internal.io.ByteStream;

public class ImageSourceOptions extends FormatOptions {
    private final ByteStream source;
    private final boolean indexed;

    public ImageSourceOptions(ByteStream source) {
        this(source, false);
    }

    public ImageSourceOptions(ByteStream source, boolean indexed) {
        this.source = source;
        this.indexed = indexed;
    }

    public ByteStream getSource() {
        return this.source;
    }

    public boolean isIndexed() {
        return this.indexed;
    }

    @Override
    public ImageDecoder createContext() {
        // A new decoder is created on every call, and each one reads from the same stream
        // reference given to the constructor.
        return new ImageDecoder(source, indexed);
    }
}
