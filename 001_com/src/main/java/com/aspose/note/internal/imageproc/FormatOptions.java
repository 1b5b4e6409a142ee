package com.aspose.note.internal.imageproc;

/**
 * Where an image is loaded from: makes the decoder context (a stream container positioned at the
 * image data) the loaders read through.
 */
public abstract class FormatOptions {
    /**
     * Loaders read the image data through the returned context.
     */
    public abstract ImageDecoder createContext();
}
