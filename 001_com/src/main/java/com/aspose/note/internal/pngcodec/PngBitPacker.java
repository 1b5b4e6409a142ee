/*
 * Packs one-byte-per-pixel samples into rows of 1-, 2- or 4-bit values and passes the packed rows
 * to a FilteredRowWriter. Each write call starts a fresh output stream and bit accumulator. It
 * rescales every sample to the header's bit depth, appends the bits most-significant first, and
 * pads each row to a byte boundary. It then hands the encoder a rectangle whose width is the
 * packed row's byte count.
 */
package com.aspose.note.internal.pngcodec;

import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.imageproc.BackgroundSettings;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.imaging.LoadContext;
import com.aspose.note.internal.pngfilters.FilteredRowWriter;
import com.aspose.note.internal.png.PngImageInfo;
import com.aspose.note.system.exceptions.NotImplementedException;

class PngBitPacker implements LoadContext {
    private final FilteredRowWriter encoder;
    private final PngImageInfo header;
    private MemoryStream output;
    private int bitCount, bitBuffer;
    /**
     * Largest value that fits in the bit depth, e.g. 3 for 2-bit samples.
     */
    private final double maxLevel;
    private final int maxIndex;

    public PngBitPacker(PngImageInfo header, FilteredRowWriter encoder) {
        this.header = header;
        this.encoder = encoder;
        bitCount = bitBuffer = 0;
        maxLevel = ((1 << (header.getBitDepth() & 0xFF)) - 1);
        // For palette images (color type 3) the highest palette index, so indices map onto the bit
        // range; otherwise the full byte range 255.
        maxIndex = this.header.getColorType() == 3 ? this.header.getPalette().getEntriesCount() - 1 : 255;
    }

    public void writeByte(byte value) {
        output.writeByte(value);
    }

    @Override
    public void write(Rectangle2 rect, byte[] pixels, Point2 stride, Point2 offset) {
        // output only exists during write, so writeByte fails if it is called before the first
        // write.
        this.output = new MemoryStream();
        this.bitCount = 0;
        this.bitBuffer = 0;
        // The width handed on is the byte length of a packed row, since the encoder works on
        // bytes, not on pixels.
        encoder.write(new Rectangle2(rect.getX(), rect.getY(), this.header.getRowBytes(rect.getWidth()), rect.getHeight()),
                packRows(rect.copy(), pixels), stride.copy(), offset.copy()
        );
    }

    @Override
    public void writeTiled(Rectangle2 imageRect, byte[] imagePixels, Point2 pixelStride, Point2 tileOffset, BackgroundSettings options) {
        throw new NotImplementedException();
    }

    private int scaleSample(int sample) {
        // Rounds to the nearest level, e.g. 2-bit grayscale sample 200: floor(0.5 + 200*3/255) =
        // floor(2.85) = 2; a 4-entry palette at 2 bits maps each index to itself.
        return (int) IntMath.floor(0.5 + (double) sample * maxLevel / (double) maxIndex);
    }

    private void writeBits(int data, int count) {
        if (count == 0) {
            throw new com.aspose.note.system.exceptions.Exception("Attempt to write 0 bits");
        }
        // Keeps only the low count bits, then places them just below bit 24 after the bits already
        // pending, so each emitted byte is read from bits 16..23.
        data &= ((1 << count) - 1);
        bitCount += count;
        bitBuffer |= (data << (24 - bitCount));
        while (bitCount >= 8) {
            writeByte((byte) ((bitBuffer >> 16) & 0xFF));
            bitBuffer <<= 8;
            bitCount -= 8;
        }
    }

    private void flushRow() {
        // Writing 7 zero bits pushes out any partial byte padded with zeros, e.g. 6 pending bits
        // become one byte, then the leftover padding is discarded; with 0 pending bits nothing is
        // emitted.
        writeBits(0, 7);
        bitBuffer = bitCount = 0;
    }

    private byte[] packRows(Rectangle2 rect, byte[] pixels) {
        for (int row = 0; row < rect.getHeight(); row++) {
            int pos = row * rect.getWidth();
            for (int col = 0; col < rect.getWidth(); col++) {
                // Input holds one byte per pixel, laid out row by row with rect's width.
                writeBits(scaleSample(pixels[pos + col] & 0xFF), header.getBitDepth() & 0xFF);
            }
            flushRow();
        }
        return output.toArray();
    }
}
