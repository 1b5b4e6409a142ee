package com.aspose.note.internal.gif;

import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.internal.imageproc.GifWriter;

/**
 * CodecRegistry rewinds the stream before each canOpen probe and again after the scan.
 */
public interface ImageOpener {
    boolean canOpen(GifWriter stream);

    GifBlock open(GifWriter stream, ColorPalette palette);
}
