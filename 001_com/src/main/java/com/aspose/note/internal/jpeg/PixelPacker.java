/*
 * Unpacks int pixels into bytes for AbstractPixelPacker, using the load context and color model
 * set here. Each int is written as four bytes from high to low, the reverse of ByteToPixelSink's
 * packing.
 */
package com.aspose.note.internal.jpeg;

import com.aspose.note.internal.imageproc.ColorModel2;
import com.aspose.note.internal.jpeg2.AbstractPixelPacker;
import com.aspose.note.internal.imaging.LoadContext;

class PixelPacker extends AbstractPixelPacker {
    public PixelPacker(LoadContext loadContext, ColorModel2 colorModel) {
        this.loadContext = loadContext;
        this.colorModel = colorModel;
    }

    @Override
    protected void pack(int[] data, byte[] out) {
        int outIdx = 0;

        for (int i = 0; i < data.length; i++) {
            byte alpha = (byte) ((data[i] >> 24) & 0xff);
            byte red = (byte) ((data[i] >> 16) & 0xff);
            byte green = (byte) ((data[i] >> 8) & 0xff);
            byte blue = (byte) (data[i] & 0xff);

            out[outIdx++] = alpha;
            out[outIdx++] = red;
            out[outIdx++] = green;
            out[outIdx++] = blue;
        }
    }
}
