package com.aspose.note.internal.drawing;

import java.awt.Point;

/**
 * Draws connected line segments.
 */
public final class PolylineRecord extends PointsRecord {
    /**
     * Package-private no-argument constructor: the points are filled in by read.
     */
    PolylineRecord() {
    }

    public PolylineRecord(Point[] points) {
        super(points);
    }

    @Override
    public int getType() {
        // Function number of this record type; only the type differs from PolygonRecord.
        return 0x0325;
    }
}
