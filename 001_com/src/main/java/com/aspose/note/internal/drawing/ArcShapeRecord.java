package com.aspose.note.internal.drawing;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;

/**
 * An elliptical arc given by its bounding rectangle and the points its radial start and end
 * lines pass through (stored end y, end x, start y, start x, bottom, right, top, left).
 */
abstract class ArcShapeRecord extends Record {
    Rectangle bounds;
    Point start;
    Point end;

    ArcShapeRecord() {
    }

    ArcShapeRecord(Rectangle bounds, Point start, Point end) {
        this.bounds = bounds;
        this.start = start;
        this.end = end;
    }

    /**
     * The arc as a java shape; arcDirection 2 draws clockwise (as the page shows it), any other
     * value counter-clockwise; type is an Arc2D closure (0 open, 1 chord, 2 pie).
     */
    Arc2D.Float createArc(int arcDirection, int type) {
        double cx = bounds.getCenterX();
        double cy = bounds.getCenterY();
        // Angles in java's convention: degrees counter-clockwise with y pointing up, measured
        // relative to the bounding rectangle's aspect ratio.
        double a0 = Math.toDegrees(Math.atan2((cy - start.y) * bounds.width, (start.x - cx) * bounds.height));
        double a1 = Math.toDegrees(Math.atan2((cy - end.y) * bounds.width, (end.x - cx) * bounds.height));
        double extent = a1 - a0;
        // Clockwise needs a negative extent: a0 45 and a1 135 give 90, which becomes -270.
        if (arcDirection == 2) {
            if (extent > 0) {
                extent -= 360;
            }
        } else if (extent < 0) {
            extent += 360;
        }
        return new Arc2D.Float(bounds.x, bounds.y, bounds.width, bounds.height, (float) a0, (float) extent, type);
    }

    @Override
    public void read(byte[] data, int offset, int recordSize) {
        // Each pair is stored y first, so x is read from the second short.
        end = new Point(RecordIo.readShort(data, offset + 2), RecordIo.readShort(data, offset));
        start = new Point(RecordIo.readShort(data, offset + 6), RecordIo.readShort(data, offset + 4));
        int bottom = RecordIo.readShort(data, offset + 8);
        int right = RecordIo.readShort(data, offset + 10);
        int top = RecordIo.readShort(data, offset + 12);
        int left = RecordIo.readShort(data, offset + 14);
        // Width or height comes out negative when right < left or bottom < top; the values are not
        // reordered.
        bounds = new Rectangle(left, top, right - left, bottom - top);
    }

    @Override
    public int getSize() {
        return 16;
    }

    @Override
    public int write(byte[] data, int offset) {
        RecordIo.writeShortPoint(data, offset, end);
        RecordIo.writeShortPoint(data, offset + 4, start);
        RecordIo.writeShortRectangle(data, offset + 8, bounds);
        return offset + 16;
    }
}
