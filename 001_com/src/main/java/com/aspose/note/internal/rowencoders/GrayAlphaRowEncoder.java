package com.aspose.note.internal.rowencoders;

import com.aspose.note.internal.imaging.LoadContext;

/**
 * Samples of a greyscale with alpha: grey level, alpha.
 */
public class GrayAlphaRowEncoder extends RowEncoder {
    public GrayAlphaRowEncoder(LoadContext target) {
        super(target, 2);
    }

    @Override
    protected void encode(int argb, byte[] data, int offset) {
        data[offset] = (byte) gray(argb);
        // The unsigned shift brings alpha to the low byte, e.g. 0x80FF0000 gives 0x80.
        data[offset + 1] = (byte) (argb >>> 24);
    }
}
