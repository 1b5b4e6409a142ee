package com.aspose.note.internal.content;

import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.internal.io.BinaryWriter;

/**
 * One glyph of a glyph run: its id and the outline of the glyph as a path, stored as a resource
 * of its own.
 */
public class CachedObject {
    private int id;
    /**
     * -1 until a resource id is assigned.
     */
    private int resourceId = -1;
    private ObjectRef path;

    public CachedObject(int id) {
        this.id = id;
    }

    public CachedObject(int id, ObjectRef path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public ObjectRef getPath() {
        return path;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int value) {
        resourceId = value;
    }

    /**
     * Writes the outline: the figure count, then per figure the closed flag and its segments (kind
     * 0 for a poly line, 1 for a Bezier curve, then the points).
     */
    public void writeTo(BinaryWriter writer) {
        // A null path is written as zero figures.
        ObjectRef outline = path != null ? path : new ObjectRef();
        writer.writeInt32(outline.getChildCount());
        for (int i = 0; i < outline.getChildCount(); i++) {
            // Every child of the outline must be a Segment, or the cast fails.
            Segment figure = (Segment) outline.getChild(i);
            writer.write(figure.isClosed());
            writer.writeInt32(figure.getChildCount());
            for (int j = 0; j < figure.getChildCount(); j++) {
                Item segment = figure.getChild(j);
                // Anything that is not a Form is written as a poly line, so it must be a Shape.
                if (segment instanceof Form) {
                    BezierSegment curve = ((Form) segment).getCurve();
                    writer.writeByte((byte) 1);
                    // A curve always writes four points in this order. read relies on that order.
                    writePoints(writer, new PointF[] {curve.getStartPoint(), curve.getControlPoint1(),
                            curve.getControlPoint2(), curve.getEndPoint()});
                } else {
                    writer.writeByte((byte) 0);
                    // A poly line with n points writes a 1-byte kind, a 4-byte count and 8n bytes.
                    // For example, 3 points take 29 bytes.
                    writePoints(writer, ((Shape) segment).getPoints());
                }
            }
        }
    }

    /**
     * Reads the outline written by writeTo.
     */
    public void read(BinaryReader reader) {
        ObjectRef outline = new ObjectRef();
        int figures = reader.readInt32();
        for (int i = 0; i < figures; i++) {
            Segment figure = new Segment();
            figure.setClosed(reader.readBoolean());
            int segments = reader.readInt32();
            for (int j = 0; j < segments; j++) {
                byte kind = reader.readByte();
                // The point count is read for both kinds, and a curve needs at least four points.
                PointF[] points = readPoints(reader);
                if (kind == 1) {
                    BezierSegment curve = new BezierSegment(points[1], points[2], points[3]);
                    curve.setStartPoint(points[0]);
                    figure.add(new Form(curve));
                } else {
                    // Segment colours are not stored, so read poly lines get the empty colour.
                    figure.add(new Shape(points, com.aspose.note.internal.drawing.Color2.EMPTY));
                }
            }
            outline.add(figure);
        }
        // Replaces any previous path only after every figure has been read.
        path = outline;
    }

    private static void writePoints(BinaryWriter writer, PointF[] points) {
        writer.writeInt32(points.length);
        for (PointF point : points) {
            writer.writeFloat(point.getX());
            writer.writeFloat(point.getY());
        }
    }

    private static PointF[] readPoints(BinaryReader reader) {
        // A count first, then x and y as floats for each point.
        PointF[] points = new PointF[reader.readInt32()];
        for (int i = 0; i < points.length; i++) {
            points[i] = new PointF(reader.readFloat(), reader.readFloat());
        }
        return points;
    }
}
