package com.aspose.note.internal.drawing;

/**
 * The pixels of an image as an encoder takes them: packed samples (bitsPerComponent bits each,
 * rows byte-aligned) in a colour space (0 RGB, 1 indexed, 2 grey), and separate alpha samples.
 */
public class PixelData {
    private final byte[] pixels;
    private final byte[] alpha;
    private final boolean alphaDetected;
    private final int colorSpace;
    private final int bitsPerComponent;

    /**
     * @param alpha         one alpha byte per pixel, or null when the image has no alpha channel
     * @param alphaDetected whether some pixel is not fully opaque
     */
    public PixelData(byte[] pixels, byte[] alpha, boolean alphaDetected, int colorSpace, int bitsPerComponent) {
        // The arrays are kept as given, not copied, so the caller's later changes show through.
        this.pixels = pixels;
        this.alpha = alpha;
        this.alphaDetected = alphaDetected;
        this.colorSpace = colorSpace;
        // Rows are byte-aligned. For example, ten grey pixels at 1 bit need 2 bytes per row, and
        // ten RGB pixels at 8 bits need 30.
        this.bitsPerComponent = bitsPerComponent;
    }

    public byte[] getPixels() {
        return pixels;
    }

    public byte[] getBytes() {
        return pixels;
    }

    public byte[] getAlpha() {
        return alpha;
    }

    /** Whether alpha samples come with the pixels. */
    public boolean hasAlpha() {
        // This reports only that alpha bytes exist; they may all be opaque, so use hasTransparency
        // for that.
        return alpha != null;
    }

    /** Whether some pixel is not fully opaque. */
    public boolean hasTransparency() {
        return alphaDetected;
    }

    public int getColorSpaceIndex() {
        return colorSpace;
    }

    public int getBitsPerComponent() {
        return bitsPerComponent;
    }
}
