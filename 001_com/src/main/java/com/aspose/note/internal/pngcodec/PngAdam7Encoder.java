package com.aspose.note.internal.pngcodec;

import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.png.PngImageInfo;
import com.aspose.note.internal.pngfilters.FilteredRowWriter;

/**
 * Writes an image interlaced (Adam7): the seven passes one after another, each a reduced image
 * filtered on its own (and packed when the bit depth is below 8). The pass geometry is that of
 * PngAdam7Writer, the reader side.
 */
class PngAdam7Encoder {
    private final PngDataReader output;
    private final PngImageInfo header;

    public PngAdam7Encoder(PngDataReader output, PngImageInfo header) {
        this.output = output;
        this.header = header;
    }

    /** pixels: the whole image, one byte per sample, width x channels bytes per row. */
    public void write(Rectangle2 rect, byte[] pixels, Point2 stride, Point2 offset) {
        // Width from getStreamLength and height from getSize, as the header chunk writes them.
        int width = (int) header.getStreamLength();
        int height = (int) header.getSize();
        int channels = header.getChannels();
        for (int pass = 0; pass < 7; pass++) {
            int passWidth = PngAdam7Writer.passRowCount(width, pass);
            int passHeight = PngAdam7Writer.passColCount(height, pass);
            // A small image can leave a pass with no pixels; Adam7 writes nothing for such a pass,
            // not even filter bytes.
            if (passWidth == 0 || passHeight == 0) {
                continue;
            }
            byte[] passPixels = new byte[passWidth * passHeight * channels];
            for (int row = 0; row < passHeight; row++) {
                // Image row of this pass row: the row shifted by the pass's vertical step plus its
                // start; e.g. Adam7 pass 0 takes rows 0, 8, 16.
                int y = (row << PngAdam7Writer.passColShift(pass)) + PngAdam7Writer.passColStart(pass);
                for (int col = 0; col < passWidth; col++) {
                    int x = (col << PngAdam7Writer.passRowShift(pass)) + PngAdam7Writer.passRowStart(pass);
                    // Copies one pixel with all its channels, so passPixels is a packed passWidth
                    // x passHeight x channels image.
                    System.arraycopy(pixels, (y * width + x) * channels, passPixels, (row * passWidth + col) * channels, channels);
                }
            }
            // A new filter writer per pass, so each pass's first row is filtered against a zero
            // row, as Adam7 requires.
            FilteredRowWriter rows = new FilteredRowWriter(output, header.getRowBytes(passWidth), passHeight,
                    header.getBytesPerPixel(), header.getPixelOffset());
            Rectangle2 area = new Rectangle2(0, 0, passWidth, passHeight);
            // Depths below 8 are packed per pass, so every pass row starts on a byte boundary.
            if ((header.getBitDepth() & 0xFF) < 8) {
                new PngBitPacker(header, rows).write(area, passPixels, new Point2(), new Point2(passWidth, passHeight));
            } else {
                rows.write(area, passPixels, new Point2(), new Point2(passWidth, passHeight));
            }
        }
    }
}
