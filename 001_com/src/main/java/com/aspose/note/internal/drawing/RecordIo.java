package com.aspose.note.internal.drawing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

/**
 * Little-endian reading and writing of metafile record fields. 32-bit points, sizes and
 * rectangles are stored x before y and left, top, right, bottom; 16-bit pairs are stored the
 * WMF way, y before x, and 16-bit rectangles as bottom, right, top, left. Colours are COLORREF:
 * red, green, blue, 0.
 */
public final class RecordIo {
    private RecordIo() {
    }

    public static short readShort(byte[] data, int offset) {
        // Each byte is masked before shifting so Java's signed bytes don't spill ones into the
        // high bits. The result is sign-extended: bytes 0x00 0x80 read as -32768.
        return (short) (data[offset] & 0xFF | (data[offset + 1] & 0xFF) << 8);
    }

    public static int readUnsignedShort(byte[] data, int offset) {
        // The same two bytes as 0 to 65535: 0x00 0x80 reads as 32768.
        return readShort(data, offset) & 0xFFFF;
    }

    public static int readInt(byte[] data, int offset) {
        return data[offset] & 0xFF | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16
                | (data[offset + 3] & 0xFF) << 24;
    }

    /**
     * Only the low 8 bits of each shifted value land in a byte.
     */
    public static void writeShort(byte[] data, int offset, short value) {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >> 8);
    }

    public static void writeInt(byte[] data, int offset, int value) {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >> 8);
        data[offset + 2] = (byte) (value >> 16);
        data[offset + 3] = (byte) (value >> 24);
    }

    public static Point readPoint(byte[] data, int offset) {
        return new Point(readInt(data, offset), readInt(data, offset + 4));
    }

    public static void writePoint(byte[] data, int offset, Point point) {
        writeInt(data, offset, point.x);
        writeInt(data, offset + 4, point.y);
    }

    public static Dimension readSize(byte[] data, int offset) {
        return new Dimension(readInt(data, offset), readInt(data, offset + 4));
    }

    public static Dimension readDimension(byte[] data, int offset) {
        return readSize(data, offset);
    }

    public static void writeSize(byte[] data, int offset, Dimension size) {
        writeInt(data, offset, size.width);
        writeInt(data, offset + 4, size.height);
    }

    public static void writeDimension(byte[] data, int offset, Dimension size) {
        writeSize(data, offset, size);
    }

    /** left, top, right, bottom as 32-bit values. */
    public static Rectangle readRectangle(byte[] data, int offset) {
        int left = readInt(data, offset);
        int top = readInt(data, offset + 4);
        // The stored right and bottom edges become a width and a height: left 10 and right 30 give
        // width 20.
        return new Rectangle(left, top, readInt(data, offset + 8) - left, readInt(data, offset + 12) - top);
    }

    public static void writeRectangle(byte[] data, int offset, Rectangle rect) {
        writeInt(data, offset, rect.x);
        writeInt(data, offset + 4, rect.y);
        // Written back as edges, so a read followed by a write reproduces the stored values.
        writeInt(data, offset + 8, rect.x + rect.width);
        writeInt(data, offset + 12, rect.y + rect.height);
    }

    /** bottom, right, top, left as 16-bit values. */
    public static void writeShortRectangle(byte[] data, int offset, Rectangle rect) {
        // Each value is cut to 16 bits.
        writeShort(data, offset, (short) (rect.y + rect.height));
        writeShort(data, offset + 2, (short) (rect.x + rect.width));
        writeShort(data, offset + 4, (short) rect.y);
        writeShort(data, offset + 6, (short) rect.x);
    }

    /** y, then x, as 16-bit values. */
    public static void writeShortPoint(byte[] data, int offset, Point point) {
        writeShort(data, offset, (short) point.y);
        writeShort(data, offset + 2, (short) point.x);
    }

    public static void writePoint16(byte[] data, int offset, Point point) {
        writeShortPoint(data, offset, point);
    }

    /** height, then width, as 16-bit values. */
    public static void writeShortDimension(byte[] data, int offset, Dimension size) {
        writeShort(data, offset, (short) size.height);
        writeShort(data, offset + 2, (short) size.width);
    }

    public static void writeSize16(byte[] data, int offset, Dimension size) {
        writeShortDimension(data, offset, size);
    }

    public static Color readColor(byte[] data, int offset) {
        // The fourth byte is not read, so the colour is always opaque.
        return new Color(data[offset] & 0xFF, data[offset + 1] & 0xFF, data[offset + 2] & 0xFF);
    }

    public static void writeColor(byte[] data, int offset, Color color) {
        data[offset] = (byte) color.getRed();
        data[offset + 1] = (byte) color.getGreen();
        data[offset + 2] = (byte) color.getBlue();
        data[offset + 3] = 0;
    }

    /** An XFORM: eM11, eM12, eM21, eM22, eDx, eDy as 32-bit floats. */
    public static AffineTransform readTransform(byte[] data, int offset) {
        float[] m = new float[6];
        for (int i = 0; i < 6; i++) {
            // Each 32-bit float is widened to double for AffineTransform.
            m[i] = Float.intBitsToFloat(readInt(data, offset + 4 * i));
        }
        // AffineTransform takes m00, m10, m01, m11, m02, m12, which is the XFORM field order.
        return new AffineTransform(m[0], m[1], m[2], m[3], m[4], m[5]);
    }

    public static void writeTransform(byte[] data, int offset, AffineTransform transform) {
        double[] m = new double[6];
        // getMatrix returns the same six values in the same order that readTransform consumes.
        transform.getMatrix(m);
        for (int i = 0; i < 6; i++) {
            // Narrowed to float, so the doubles can lose precision on a write.
            writeInt(data, offset + 4 * i, Float.floatToIntBits((float) m[i]));
        }
    }
}
