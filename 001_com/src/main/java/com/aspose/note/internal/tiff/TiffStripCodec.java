/*
 * Base for decoders that read a TIFF image stored as strips. Its constructor requires the options
 * to define both strip offsets and strip byte counts with equal lengths, and throws
 * ErrorCodeException otherwise. Every subclass therefore starts with one byte count per strip
 * offset. Subclasses implement decodeStrips to read an area from the stream.
 */
package com.aspose.note.internal.tiff;

import com.aspose.note.internal.exceptions.ErrorCodeException;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.imaging.PixelOptions;
import com.aspose.note.internal.io.DataStream;
import com.aspose.note.internal.tiffoptions.TiffOptions;

public abstract class TiffStripCodec extends TiffCodec {
    protected TiffStripCodec(TiffOptions options, int width, int height) {
        super(options, width, height);

        long[] stripOffsets = options.getStripOffsets();
        long[] stripByteCounts = options.getStripByteCounts();

        if (stripOffsets == null || stripByteCounts == null) {
            throw new ErrorCodeException("Cannot read image data. The strip offset counts or strip byte counts were undefined.");
        }

        if (stripOffsets.length != stripByteCounts.length) {
            throw new ErrorCodeException("Cannot read image data. The strip offset counts and strip byte counts array lengths are not equal.");
        }
    }

    public abstract void decodeStrips(DataStream dataStream, Rectangle2 area, PixelOptions pixelOptions);
}
