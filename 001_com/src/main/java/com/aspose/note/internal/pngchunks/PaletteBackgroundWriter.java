package com.aspose.note.internal.pngchunks;

/**
 * The bKGD chunk of a palette image: the index of the background colour.
 */
public class PaletteBackgroundWriter extends ChunkWriter {
    private int index;

    public PaletteBackgroundWriter() {
        super("bKGD");
    }

    public void setIndex(int value) {
        index = value;
    }

    @Override
    protected byte[] getData() {
        // One byte: only the low 8 bits of the index are written.
        return new byte[] { (byte) index };
    }
}
