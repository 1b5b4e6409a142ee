/*
 * Base for encoders that take pixel blocks through decodeTile and pass encoded bytes and row
 * boundaries to a StripDataSink.
 */
package com.aspose.note.internal.tiff;

import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.pixels.StripDataSink;
import com.aspose.note.internal.tiffoptions.TiffOptions;

public abstract class TiffTileCodec extends TiffCodec {
    protected TiffTileCodec(TiffOptions options, int width, int height) {
        super(options, width, height);
    }

    public abstract void decodeTile(int[] pixels, Rectangle2 area, StripDataSink writer);
}
