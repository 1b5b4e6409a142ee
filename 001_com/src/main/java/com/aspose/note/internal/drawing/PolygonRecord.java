package com.aspose.note.internal.drawing;

import java.awt.Point;

/**
 * Draws and fills a closed polygon.
 */
public final class PolygonRecord extends PointsRecord {
    /**
     * Package-private no-argument constructor: the points are filled in by read.
     */
    PolygonRecord() {
    }

    public PolygonRecord(Point[] points) {
        super(points);
    }

    @Override
    public int getType() {
        // Function number of this record type; the points layout is shared with PolylineRecord.
        return 0x0324;
    }
}
