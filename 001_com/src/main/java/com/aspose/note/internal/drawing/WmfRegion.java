package com.aspose.note.internal.drawing;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * A WMF region object: a set of rectangles, each written as one scan (top, bottom and one
 * left-right pair), after the header with the bounding box.
 */
public class WmfRegion {
    private Rectangle[] rectangles = new Rectangle[0];

    public WmfRegion() {
    }

    public WmfRegion(Rectangle[] rectangles) {
        this.rectangles = rectangles;
    }

    public Rectangle[] getRectangles() {
        return rectangles;
    }

    /** The union of the rectangles as a java area. */
    public java.awt.geom.Area toArea() {
        java.awt.geom.Area area = new java.awt.geom.Area();
        for (Rectangle r : rectangles) {
            area.add(new java.awt.geom.Area(r));
        }
        return area;
    }

    private Rectangle bounds() {
        Rectangle b = null;
        for (Rectangle r : rectangles) {
            b = b == null ? new Rectangle(r) : b.union(r);
        }
        return b == null ? new Rectangle() : b;
    }

    public int getSize() {
        // A 22-byte header plus 12 bytes per rectangle, since each rectangle is its own scan; for
        // example, 3 rectangles give 58.
        return 22 + 12 * rectangles.length;
    }

    /** Returns the number of bytes read. */
    public int read(byte[] data, int offset) {
        // The scan count is at header byte 10. The scans start right after the 22-byte header.
        int scanCount = RecordIo.readShort(data, offset + 10);
        List<Rectangle> result = new ArrayList<Rectangle>();
        int p = offset + 22;
        for (int i = 0; i < scanCount; i++) {
            int count = RecordIo.readShort(data, p);
            int top = RecordIo.readShort(data, p + 2);
            int bottom = RecordIo.readShort(data, p + 4);
            // count is the number of x values, two for each left-right pair.
            for (int k = 0; k < count / 2; k++) {
                int left = RecordIo.readShort(data, p + 6 + 4 * k);
                int right = RecordIo.readShort(data, p + 8 + 4 * k);
                result.add(new Rectangle(left, top, right - left, bottom - top));
            }
            // A scan is count, top, bottom, the x values and a trailing count: 8 bytes plus 2 per
            // x value.
            p += 8 + 2 * count;
        }
        rectangles = result.toArray(new Rectangle[0]);
        // Bytes consumed, header included.
        return p - offset;
    }

    public int write(byte[] data, int offset) {
        // An empty region writes a zero bounding box.
        Rectangle b = bounds();
        RecordIo.writeShort(data, offset, (short) 0);
        RecordIo.writeShort(data, offset + 2, (short) 6);
        RecordIo.writeInt(data, offset + 4, 0);
        // Sizes, counts and coordinates are cast to short, so values beyond 16 bits wrap.
        RecordIo.writeShort(data, offset + 8, (short) getSize());
        RecordIo.writeShort(data, offset + 10, (short) rectangles.length);
        RecordIo.writeShort(data, offset + 12, (short) 6);
        RecordIo.writeShort(data, offset + 14, (short) b.x);
        RecordIo.writeShort(data, offset + 16, (short) b.y);
        RecordIo.writeShort(data, offset + 18, (short) (b.x + b.width));
        RecordIo.writeShort(data, offset + 20, (short) (b.y + b.height));
        int p = offset + 22;
        for (Rectangle r : rectangles) {
            RecordIo.writeShort(data, p, (short) 2);
            RecordIo.writeShort(data, p + 2, (short) r.y);
            RecordIo.writeShort(data, p + 4, (short) (r.y + r.height));
            RecordIo.writeShort(data, p + 6, (short) r.x);
            RecordIo.writeShort(data, p + 8, (short) (r.x + r.width));
            RecordIo.writeShort(data, p + 10, (short) 2);
            p += 12;
        }
        // Returns the end offset, not the byte count that read returns.
        return p;
    }
}
