package com.aspose.note.internal.metafile;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.internal.io.DataStream;
import com.aspose.note.internal.text.Encoding;

/**
 * Reads the little-endian values of metafile records: 32-bit and 16-bit points, sizes,
 * rectangles (left, top, right, bottom), COLORREF colours, XFORM matrices and UTF-16 text.
 */
public class RecordInput extends BinaryReader {
    public RecordInput(DataStream stream) {
        super(stream);
    }

    public LayoutSize readSize() {
        int cx = readInt32();
        int cy = readInt32();
        return new LayoutSize(cx, cy);
    }

    public PointF readPoint() {
        int x = readInt32();
        int y = readInt32();
        return new PointF(x, y);
    }

    /** A point of two 16-bit coordinates. */
    public PointF readPoint16() {
        // The coordinates are signed, so 16-bit values below zero stay negative.
        short x = readInt16();
        short y = readInt16();
        return new PointF(x, y);
    }

    /** A COLORREF: red, green, blue and a reserved byte; always opaque. */
    public Color2 readColor() {
        int r = readByte() & 0xFF;
        int g = readByte() & 0xFF;
        int b = readByte() & 0xFF;
        readByte();
        return Color2.fromArgb(255, r, g, b);
    }

    public RectF readRect() {
        int left = readInt32();
        int top = readInt32();
        int right = readInt32();
        int bottom = readInt32();
        return RectF.fromLTRB(left, top, right, bottom);
    }

    /** An XFORM: eM11, eM12, eM21, eM22, eDx, eDy. */
    public Matrix readMatrix() {
        float m11 = readFloat();
        float m12 = readFloat();
        float m21 = readFloat();
        float m22 = readFloat();
        float dx = readFloat();
        float dy = readFloat();
        return new Matrix(m11, m12, m21, m22, dx, dy);
    }

    public int[] readUInt16Array(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = readUInt16();
        }
        return values;
    }

    /** count UTF-16 characters. */
    public String readString(int count) {
        // The count is in characters, so twice as many bytes are read.
        return Encoding.getUnicode().getString(readBytes(count * 2));
    }

    /** A point count, then that many 32-bit points. */
    public PointF[] readPoints() {
        return readPoints(readInt32());
    }

    public PointF[] readPoints(int count) {
        PointF[] points = new PointF[count];
        for (int i = 0; i < count; i++) {
            points[i] = readPoint();
        }
        return points;
    }

    /** A point count, then that many 16-bit points. */
    public PointF[] readPoints16() {
        // The count is 32-bit even though each point is two 16-bit values.
        return readPoints16(readInt32());
    }

    public PointF[] readPoints16(int count) {
        PointF[] points = new PointF[count];
        for (int i = 0; i < count; i++) {
            points[i] = readPoint16();
        }
        return points;
    }

    /** One type byte per point (PT_MOVETO 6, PT_LINETO 2, PT_BEZIERTO 4, PT_CLOSEFIGURE 1). */
    public int[] readPointTypes(int count) {
        int[] types = new int[count];
        for (int i = 0; i < count; i++) {
            // Masked so a type byte with its high bit set stays positive.
            types[i] = readByte() & 0xFF;
        }
        return types;
    }

    /** The polygon count, the total point count, the count of each polygon, then all 32-bit points. */
    public PointF[][] readPolyPoints() {
        return readPolyPoints(false);
    }

    public PointF[][] readPolyPoints16() {
        return readPolyPoints(true);
    }

    private PointF[][] readPolyPoints(boolean shortPoints) {
        int polygons = readInt32();
        // The total point count is skipped. Each polygon's own count decides how many points are
        // read, so reading ends right after the last polygon.
        readInt32();
        int[] counts = new int[polygons];
        for (int i = 0; i < polygons; i++) {
            counts[i] = readInt32();
        }
        PointF[][] result = new PointF[polygons][];
        for (int i = 0; i < polygons; i++) {
            result[i] = shortPoints ? readPoints16(counts[i]) : readPoints(counts[i]);
        }
        return result;
    }
}
