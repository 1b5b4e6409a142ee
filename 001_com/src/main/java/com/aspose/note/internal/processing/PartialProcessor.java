package com.aspose.note.internal.processing;

import com.aspose.note.internal.imageproc.Rectangle2;

/**
 * Handles one part of an image area: imageproc.AreaProcessor splits an area into parts (rows of
 * an interlaced image, halves when memory runs short) and hands them here one after another.
 */
public interface PartialProcessor {
    /** Processes the pixels of the given area. */
    void process(Rectangle2 area);
}
