package com.aspose.note.internal.pngchunks;

/**
 * The bKGD chunk of a truecolour image: red, green and blue as 16-bit samples (of an 8-bit image).
 */
public class RgbBackgroundWriter extends ChunkWriter {
    private int color;

    public RgbBackgroundWriter() {
        super("bKGD");
    }

    /** The ARGB colour; alpha is not written. */
    public void setColor(int value) {
        color = value;
    }

    @Override
    protected byte[] getData() {
        // Each 8-bit channel becomes a 16-bit sample with a zero high byte; e.g. 0xFF8000 gives 00
        // FF 00 80 00 00.
        return new byte[] { 0, (byte) (color >> 16), 0, (byte) (color >> 8), 0, (byte) color };
    }
}
