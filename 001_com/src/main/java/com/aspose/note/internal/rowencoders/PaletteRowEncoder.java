package com.aspose.note.internal.rowencoders;

import com.aspose.note.internal.imageproc.PaletteMapper;
import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.internal.imaging.LoadContext;

/**
 * Samples of a palette image: the index of the nearest palette entry.
 */
public class PaletteRowEncoder extends RowEncoder {
    private final PaletteMapper mapper;

    public PaletteRowEncoder(LoadContext target, ColorPalette palette) {
        super(target, 1);
        // One mapper per encoder, built from the palette once.
        this.mapper = new PaletteMapper(palette);
    }

    @Override
    protected void encode(int argb, byte[] data, int offset) {
        // Stored as one byte, so an index above 255 would keep only its low eight bits.
        data[offset] = (byte) mapper.map(argb);
    }
}
