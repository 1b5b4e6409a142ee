package com.aspose.note.internal.drawing;

import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.imageproc.Size;

/**
 * An image whose pixels can be read and written by area (a raster surface of the codecs): its
 * size in pixels and its bounds (at the origin).
 */
public interface ImageSurface {
    int getWidth();

    int getHeight();

    Size getSize();

    /**
     * Implementations report the same pixel extent here as through getWidth and getHeight.
     */
    Rectangle2 getBounds();
}
