package com.aspose.note.internal.drawing;

import java.awt.Color;

/**
 * Sets the text colour.
 */
public final class TextColorRecord extends Record {
    private Color color;

    /**
     * color stays null until read is called.
     */
    TextColorRecord() {
    }

    public TextColorRecord(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    @Override
    public void read(byte[] data, int offset, int recordSize) {
        // The colour takes 4 bytes, matching getSize and the 4 bytes that write advances.
        color = RecordIo.readColor(data, offset);
    }

    @Override
    public int getType() {
        return 0x0209;
    }

    @Override
    public int getSize() {
        return 4;
    }

    @Override
    public int write(byte[] data, int offset) {
        RecordIo.writeColor(data, offset, color);
        return offset + 4;
    }
}
