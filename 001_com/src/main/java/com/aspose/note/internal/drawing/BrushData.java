package com.aspose.note.internal.drawing;

/**
 * A brush as a document stores it: its kind (0 solid, 1 hatch, 2 texture...) and, for a texture
 * brush, the encoded image it tiles.
 */
public class BrushData {
    private final int brushType;
    private final byte[] imageData;

    public BrushData(int brushType, byte[] imageData) {
        this.brushType = brushType;
        this.imageData = imageData;
    }

    public int getBrushType() {
        return brushType;
    }

    public byte[] getImageData() {
        return imageData;
    }
}
