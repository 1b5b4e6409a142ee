/*
 * Probe-and-open contract: canOpen tests a stream, and open builds a GifBlock using the supplied
 * palette.
 */
package com.aspose.note.internal.gif;

import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.internal.imageproc.StreamContainer;

public interface ImageOpener {
    boolean canOpen(StreamContainer stream);

    GifBlock open(StreamContainer stream, ColorPalette palette);
}
