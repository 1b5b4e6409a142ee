package com.aspose.note.internal.drawing;

import java.awt.Point;

/**
 * Encoded text of a text record and the point it is drawn at.
 */
public class TextBytes {
    byte[] bytes = new byte[0];
    Point position = new Point();

    /**
     * Throws if offset + length runs past data. A zero length gives an empty array.
     */
    public static byte[] copyBytes(byte[] data, int offset, int length) {
        byte[] result = new byte[length];
        System.arraycopy(data, offset, result, 0, length);
        return result;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public Point getPosition() {
        return position;
    }
}
