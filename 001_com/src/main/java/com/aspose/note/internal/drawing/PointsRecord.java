package com.aspose.note.internal.drawing;

import java.awt.Point;

/**
 * A record with a list of 16-bit points: the count, then x and y of each point.
 */
abstract class PointsRecord extends Record {
    /**
     * Points in this list are stored x before y, unlike the single 16-bit pairs RecordIo writes y
     * first.
     */
    Point[] points;

    PointsRecord() {
    }

    PointsRecord(Point[] points) {
        this.points = points;
    }

    @Override
    public void read(byte[] data, int offset, int recordSize) {
        // The count is read as a signed 16-bit value, and the point pairs start right after it.
        int count = RecordIo.readShort(data, offset);
        points = new Point[count];
        for (int i = 0; i < count; i++) {
            // Point i sits at 2 + 4 * i from offset: x there, y two bytes later.
            points[i] = new Point(RecordIo.readShort(data, offset + 2 + 4 * i), RecordIo.readShort(data, offset + 4 + 4 * i));
        }
    }

    @Override
    public int getSize() {
        // Count field plus four bytes per point; 3 points take 2 + 12 = 14 bytes.
        return 2 + 4 * points.length;
    }

    @Override
    public int write(byte[] data, int offset) {
        // The casts keep the low 16 bits, so coordinates or counts beyond the 16-bit range wrap.
        RecordIo.writeShort(data, offset, (short) points.length);
        offset += 2;
        for (Point p : points) {
            RecordIo.writeShort(data, offset, (short) p.x);
            RecordIo.writeShort(data, offset + 2, (short) p.y);
            offset += 4;
        }
        return offset;
    }
}
