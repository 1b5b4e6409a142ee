package com.aspose.note.internal.drawing;

import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.Rectangle2;

/**
 * Where resampled pixels go: an image that takes a block of ARGB pixels for an area of it.
 */
public interface PixelSink {
    /**
     * Writes the pixels (ARGB, row by row, area's width per row) of area; start is the area's
     * top-left corner and end its bottom-right one (exclusive).
     */
    void writePixels(Rectangle2 area, int[] pixels, Point2 start, Point2 end);
}
