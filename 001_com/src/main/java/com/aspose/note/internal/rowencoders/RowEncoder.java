package com.aspose.note.internal.rowencoders;

import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.imaging.LoadContext;
import com.aspose.note.internal.imaging.PixelOptions;

/**
 * Turns ARGB pixels into the samples of a PNG colour type (one byte per sample, channels samples
 * per pixel) and hands them on to the scanline writer.
 */
public abstract class RowEncoder implements PixelOptions {
    private final LoadContext target;
    private final int channels;

    protected RowEncoder(LoadContext target, int channels) {
        this.target = target;
        this.channels = channels;
    }

    /** Writes the samples of argb at data[offset]. */
    protected abstract void encode(int argb, byte[] data, int offset);

    @Override
    public void process(Rectangle2 area, int[] pixels, Point2 start, Point2 end) {
        // pixels must hold at least width*height values, row by row. The area's position is not
        // applied to pixels.
        int count = area.getWidth() * area.getHeight();
        // For example, a 10x2 area with 4 channels gives 80 bytes.
        byte[] data = new byte[count * channels];
        for (int i = 0; i < count; i++) {
            encode(pixels[i], data, i * channels);
        }
        target.write(area, data, start, end);
    }

    /** The grey level of argb (luma weights 0.299, 0.587, 0.114). */
    protected static int gray(int argb) {
        // Integer luma, where +500 rounds the division by 1000. Pure red gives (255*299 + 500) /
        // 1000 = 76, and white stays 255.
        return (((argb >> 16) & 0xFF) * 299 + ((argb >> 8) & 0xFF) * 587 + (argb & 0xFF) * 114 + 500) / 1000;
    }
}
