package com.aspose.note.internal.jpeg2;

import com.aspose.note.internal.imageproc.ColorModel2;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.imaging.LoadContext;
import com.aspose.note.internal.imaging.PixelOptions;

/**
 * Receives ARGB pixels and hands them on to loadContext as bytes in the layout of colorModel;
 * subclasses do the packing.
 */
public abstract class AbstractPixelPacker implements PixelOptions {
    protected LoadContext loadContext;
    protected ColorModel2 colorModel;

    @Override
    public void process(Rectangle2 area, int[] pixels, Point2 start, Point2 end) {
        // The output size is pixel count times bits per pixel over 8, rounded down. For example,
        // 10 pixels at 24 bits give 30 bytes, and at 4 bits give 5 bytes.
        byte[] out = new byte[pixels.length * colorModel.getBitsPerPixel() / 8];
        pack(pixels, out);
        loadContext.write(area, out, start, end);
    }

    /** Packs the pixels of data into out. */
    protected abstract void pack(int[] data, byte[] out);
}
