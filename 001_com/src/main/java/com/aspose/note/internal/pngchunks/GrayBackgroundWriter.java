package com.aspose.note.internal.pngchunks;

/**
 * The bKGD chunk of a greyscale image: a 16-bit grey level.
 */
public class GrayBackgroundWriter extends ChunkWriter {
    private int gray;

    public GrayBackgroundWriter() {
        super("bKGD");
    }

    public void setGray(int value) {
        gray = value;
    }

    @Override
    protected byte[] getData() {
        // High byte first; e.g. 300 gives 01 2C. Bits above 16 are dropped.
        return new byte[] { (byte) (gray >> 8), (byte) gray };
    }
}
