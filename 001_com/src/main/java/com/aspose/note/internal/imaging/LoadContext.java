package com.aspose.note.internal.imaging;

import com.aspose.note.internal.imageproc.BackgroundSettings;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.Rectangle2;

/**
 * Receives raw pixel data (bytes in the layout an imageproc.EncoderParams describes) part by part:
 * the data of area, row by row; start is the area's top-left corner and end its bottom-right one
 * (exclusive).
 */
public interface LoadContext {
    /**
     * For example, start 0, 0 and end 4, 2 mean two rows of four pixels each.
     */
    void write(Rectangle2 area, byte[] data, Point2 start, Point2 end);

    /** As write, with the background the data is to be laid over. */
    void writeTiled(Rectangle2 area, byte[] data, Point2 start, Point2 end, BackgroundSettings background);
}
