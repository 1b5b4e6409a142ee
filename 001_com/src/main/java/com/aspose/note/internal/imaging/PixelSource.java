package com.aspose.note.internal.imaging;

import com.aspose.note.internal.imageproc.EncoderParams;
import com.aspose.note.internal.imageproc.Rectangle2;

/**
 * Where an image's pixels come from (a decoder over the encoded data, or another image): gives
 * them as ARGB or, when the raw data is available, in its own layout.
 */
public interface PixelSource {
    /** Whether loadRawData can give the data in the layout getRawDataSettings describes. */
    boolean isRawDataAvailable();

    /** The layout of the raw data. */
    EncoderParams getRawDataSettings();

    /** Gives the ARGB pixels of area to options, part by part. */
    void loadPixels(Rectangle2 area, PixelOptions options);

    /** Gives the pixels of area in the layout settings describe to loadContext. */
    void loadRawData(Rectangle2 area, EncoderParams settings, LoadContext loadContext);
}
