package com.aspose.note.internal.metafile;

import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.system.collections.Generic.List;

/**
 * A region given as rectangles (RGNDATA): what region records fill, frame and paint.
 */
public class DrawRecord extends MetafileRecord {
    private final List<RectF> rectangles = new List<RectF>();

    /** RGNDATAHEADER (size, type, rectangle count, buffer size, bounds), then the rectangles. */
    public void read(RecordInput input) {
        input.readInt32();
        input.readInt32();
        // Only the count is kept from the header; the bounds are read and discarded.
        int count = input.readInt32();
        input.readInt32();
        input.readRect();
        // Each call to read appends to the same list, so a second read adds to the first one's
        // rectangles.
        for (int i = 0; i < count; i++) {
            rectangles.add(input.readRect());
        }
    }

    public List<RectF> getRectangles() {
        return rectangles;
    }
}
