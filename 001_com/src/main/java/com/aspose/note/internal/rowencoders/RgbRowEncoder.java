package com.aspose.note.internal.rowencoders;

import com.aspose.note.internal.imaging.LoadContext;

/**
 * Samples of a truecolour: red, green, blue.
 */
public class RgbRowEncoder extends RowEncoder {
    public RgbRowEncoder(LoadContext target) {
        super(target, 3);
    }

    @Override
    protected void encode(int argb, byte[] data, int offset) {
        // The byte casts keep the low eight bits, so no masking is needed. Alpha is dropped.
        data[offset] = (byte) (argb >> 16);
        data[offset + 1] = (byte) (argb >> 8);
        data[offset + 2] = (byte) argb;
    }
}
