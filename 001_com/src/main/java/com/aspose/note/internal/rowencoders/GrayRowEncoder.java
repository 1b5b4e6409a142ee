package com.aspose.note.internal.rowencoders;

import com.aspose.note.internal.imaging.LoadContext;

/**
 * Samples of a greyscale: the grey level.
 */
public class GrayRowEncoder extends RowEncoder {
    public GrayRowEncoder(LoadContext target) {
        super(target, 1);
    }

    @Override
    protected void encode(int argb, byte[] data, int offset) {
        // Alpha is dropped, so a transparent pixel encodes as the grey of its colour.
        data[offset] = (byte) gray(argb);
    }
}
