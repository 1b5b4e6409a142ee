package com.aspose.note.internal.rowencoders;

import com.aspose.note.internal.imaging.LoadContext;

/**
 * Samples of a truecolour with alpha: red, green, blue, alpha.
 */
public class RgbaRowEncoder extends RowEncoder {
    public RgbaRowEncoder(LoadContext target) {
        super(target, 4);
    }

    @Override
    protected void encode(int argb, byte[] data, int offset) {
        data[offset] = (byte) (argb >> 16);
        data[offset + 1] = (byte) (argb >> 8);
        data[offset + 2] = (byte) argb;
        // Alpha comes last, as RGBA order wants. The cast keeps only the low byte whichever shift
        // is used.
        data[offset + 3] = (byte) (argb >>> 24);
    }
}
