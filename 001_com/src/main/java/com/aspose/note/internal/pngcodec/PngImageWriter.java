/*
 * Sends pixel rectangles toward a PngDataReader built over a chunk stream, choosing the pipeline
 * from the header's interlace method. For non-interlaced images it builds a FilteredRowWriter from
 * the row length, height, bytes per pixel and pixel offset. Bit depths below 8 are first packed by
 * PngBitPacker. Adam7 images go through PngAdam7Encoder instead. reset delegates to the shared
 * reader so that it can be reused.
 */
package com.aspose.note.internal.pngcodec;

import com.aspose.note.internal.imageproc.BackgroundSettings;
import com.aspose.note.internal.imageproc.EncoderParams;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.imaging.LoadContext;
import com.aspose.note.internal.pngfilters.FilteredRowWriter;
import com.aspose.note.internal.png.ChunkStream;
import com.aspose.note.internal.png.PngImageInfo;
import com.aspose.note.internal.imagingexceptions.ImageProcessingException;
import com.aspose.note.system.exceptions.NotImplementedException;
import com.aspose.note.system.exceptions.NotSupportedException;

public class PngImageWriter implements LoadContext {
    private final PngImageInfo header;
    /**
     * Shared by every write call and by reset; each write wraps it in a freshly built pipeline.
     */
    private final PngDataReader dataReader;

    public PngImageWriter(ChunkStream data, PngImageInfo imageHeader) {
        this.header = imageHeader;
        // The reader is configured once with the header's stride, so header changes after
        // construction are not picked up by it.
        this.dataReader = new PngDataReader(data, imageHeader.getStride());
    }

    public PngImageInfo getHeader() {
        return header;
    }

    public boolean supportsSeek() {
        throw new NotImplementedException();
    }

    public EncoderParams createPixelFormat() {
        throw new NotImplementedException();
    }

    @Override
    public void write(Rectangle2 rect, byte[] pixels, Point2 stride, Point2 offset) {
        switch (header.getInterlaceMethod()) {
            case 0: {
                // Row writer sized from the header: bytes per row for the full width, getSize
                // rows, bytes per pixel and pixel offset.
                FilteredRowWriter imageSource = new FilteredRowWriter(this.dataReader,
                        header.getRowBytes(Casts.toInt32(header.getStreamLength(), Casts.UINT32)),
                        Casts.toInt32(header.getSize(), Casts.UINT32),
                        header.getBytesPerPixel(),
                        header.getPixelOffset());
                // Sub-byte depths need one-byte-per-pixel input packed into bit rows before row
                // filtering; 8- and 16-bit data goes straight to the row writer.
                if (Casts.toInt32(header.getBitDepth(), Casts.BYTE) < 8) {
                    PngBitPacker writer = new PngBitPacker(header, imageSource);
                    writer.write(rect.copy(), pixels, stride.copy(), offset.copy());
                } else {
                    imageSource.write(rect.copy(), pixels, stride.copy(), offset.copy());
                }
                break;
            }
            case 1: {
                // Interlaced output uses its own encoder on the same reader.
                PngAdam7Encoder adam7Writer = new PngAdam7Encoder(this.dataReader, header);
                adam7Writer.write(rect.copy(), pixels, stride.copy(), offset.copy());
                break;
            }
            default:
                // Any interlace method other than 0 or 1 is rejected.
                throw new ImageProcessingException("Unsupported png interlace mode.", new NotSupportedException());
        }
    }

    @Override
    public void writeTiled(Rectangle2 imageRect, byte[] imagePixels, Point2 pixelStride, Point2 tileOffset, BackgroundSettings options) {
        throw new NotImplementedException();
    }

    public void reset() {
        // Delegates to the shared reader so that a later write starts from its reset state.
        this.dataReader.reset();
    }
}
