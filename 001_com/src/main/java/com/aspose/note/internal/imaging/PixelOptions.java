package com.aspose.note.internal.imaging;

import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.Rectangle2;

/**
 * Receives ARGB pixels part by part as an image is loaded or converted: the pixels of area, row by
 * row (area's width per row); start is the area's top-left corner and end its bottom-right one
 * (exclusive).
 */
public interface PixelOptions {
    /**
     * Called once per part; an implementation places pixels by area rather than assuming one call
     * covers the image.
     */
    void process(Rectangle2 area, int[] pixels, Point2 start, Point2 end);
}
