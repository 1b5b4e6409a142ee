package com.aspose.note.internal.imaging;

import com.aspose.note.internal.convert.BufferPointer;
import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.font3.Renderer;
import com.aspose.note.internal.foundation.BitWriter;
import com.aspose.note.internal.memory.ByteBuffers;

/**
 * Monochrome and grayscale rendered page converter.
 */
public class BilevelConverter {

    // sum of three 8-bit components
    private static final int THRESHOLD = 500;

    // monochrome image is inverted
    private boolean inverted;


    /**
     * Pack rasterized monochrome image in bytes
     */
    public byte[] toPackedBits(Bitmap source) {
        // Each row is rounded up to whole bytes, so a width of 10 gives 2 bytes. The bit test is
        // inverted if dither ran earlier on this instance.
        RasterData sourceData = toRasterData(source);

        // we will composite 8 pixels into byte
        int columns = sourceData.getWidth() / 8 + (sourceData.getWidth() % 8 > 0 ? 1 : 0);

        return packRows(sourceData, columns);
    }

    /**
     * Convert rasterized grayscale image to monochrome image so that it looks quite the same.
     */
    public Bitmap dither(Bitmap source) {
        // Sets bits for light pixels instead of dark ones. Nothing clears this flag, so later
        // calls on the same instance keep the inverted test.
        this.inverted = true;

        RasterData sourceData = toRasterData(source);

        Bitmap result = new Bitmap(source.getWidth(), source.getHeight(), 196865);
        result.setResolution(source.getHorizontalResolution(), source.getVerticalResolution());

        LockedBitmapData bitmapData = result.lockBits(new Rectangle2(0, 0, result.getWidth(), result.getHeight()), 2, 196865);

        // Rows are packed at the destination's stride so each row lands where the 1-bit bitmap
        // expects it.
        byte[] pixels = packRows(sourceData, bitmapData.getStride());
        bitmapData.setScan0(new BufferPointer(ByteBuffers.wrap(pixels)));
        result.unlockBits(bitmapData);

        return result;
    }

    /**
     * Transform rasterized (got by locking bits) image to sequence of bytes
     */
    private byte[] packRows(RasterData data, int bitmapDataStride) {
        // Every output row starts at i * stride. The seek skips the unused padding bits left at
        // the end of the previous row.
        byte[] pixels = new byte[bitmapDataStride * data.getHeight()];
        BitWriter writer = new BitWriter(pixels);

        for (int i = 0; i < data.getHeight(); i++) {
            // offset at the unsorted bitmap data
            int offset = i * data.getStride();

            writer.seek(i * bitmapDataStride);

            packRow(data, writer, offset);
        }

        // Writes out the last partially filled byte.
        writer.flush();

        return pixels;
    }

    /**
     * Pack (convert to 1bpp) argb pixels to monochrome information
     */
    private void packRow(RasterData data, BitWriter writer, int offset) {
        // Sums bytes 1 to 3 of each 4-byte pixel and ignores byte 0. The maximum is 765, so
        // 160,160,160 (480) counts as dark and 200,200,200 (600) as light.
        for (int i = 0; i < data.getWidth(); i++) {
            // pixel is packed in 4 bytes as argb
            int sum = (data.getPixels()[offset + 1] & 0xFF) +
                    (data.getPixels()[offset + 2] & 0xFF) +
                    (data.getPixels()[offset + 3] & 0xFF);

            // set pixel color according to threshold value
            if (inverted ? sum > THRESHOLD : sum < THRESHOLD) {
                writer.addBit();
            }

            // Moves to the next bit whether or not one was set, keeping one bit per pixel.
            writer.advance();

            offset += 4;
        }
    }

    /**
     * Converts input 1-bit per pixel monochrome or grayscale bitmap image
     * to 32-bpp argb format
     */
    private static RasterData toRasterData(Bitmap source) {
        // Redraws the source into pixel format 2498570 when it differs. Only that temporary copy
        // is disposed, never the caller's bitmap, even if locking or copying throws.
        Bitmap rasterizedBitmap = null;

        try {
            if (source.getPixelFormat() != 2498570) {
                rasterizedBitmap = new Bitmap(source.getWidth(), source.getHeight(), 2498570);
                rasterizedBitmap.setResolution(source.getHorizontalResolution(), source.getVerticalResolution());

                Renderer g = ImageUtils.createGraphics(rasterizedBitmap);
                try {
                    g.drawImage(source, 0, 0);
                } finally {
                    if (g != null)
                        g.dispose();
                }
            } else {
                rasterizedBitmap = source;
            }

            LockedBitmapData bitmapData = rasterizedBitmap.lockBits(new Rectangle2(0, 0, rasterizedBitmap.getWidth(), rasterizedBitmap.getHeight()), 1, 2498570);

            RasterData data = new RasterData(bitmapData);

            // Unlocking right away is fine because RasterData already holds its own copy.
            rasterizedBitmap.unlockBits(bitmapData);

            return data;
        } finally {
            if (rasterizedBitmap != source && rasterizedBitmap != null)
                rasterizedBitmap.dispose();
        }
    }
}
