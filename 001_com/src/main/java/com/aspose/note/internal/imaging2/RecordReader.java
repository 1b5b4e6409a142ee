/*
 * Parses a region stored as a header followed by rectangles, and turns regions back into path
 * figures. readRecords skips two 32-bit words, reads the rectangle count, skips one more word and
 * discards one rectangle. It then adds count rectangles to a PathShape wrapped in a Region.
 * toPathData walks a region's scan rectangles into a PathGroup.
 */
package com.aspose.note.internal.imaging2;

import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.font3.Region;
import com.aspose.note.internal.geometry2.PathGroup;
import com.aspose.note.internal.geometry2.PathNode;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.geometry3.PathShape;

/**
 * Reads regions from binary data.
 */
public class RecordReader {
    /**
     * A single Matrix is shared by every toPathData call and passed to getScans.
     */
    private static final Matrix sharedBuffer = new Matrix();

    private RecordReader() {
        // hidden
    }

    /**
     * Reads a region made of rectangles.
     *
     * @param reader A reader to pull data from.
     * @return A parsed region.
     */
    public static Region readRecords(BinaryReader reader) {
        reader.readUInt32();
        reader.readUInt32();
        // Example: a count of 2 means the record spans 16 header bytes, a 16-byte discarded
        // rectangle and 32 bytes of rectangles, 64 bytes in all.
        long child = reader.readUInt32(); // number of rectangles
        reader.readUInt32();
        readTransform(reader);
        PathShape result = new PathShape();

        // Masking treats the count as an unsigned 32-bit value.
        for (int i = 0; i < (child & 0xFFFFFFFFL); i++) {
            RectF rect = readTransform(reader);
            result.addRectangle(rect);
        }

        return new Region(result);
    }

    static RectF readTransform(com.aspose.note.internal.io.BinaryReader reader) {
        // Java evaluates arguments left to right, so the four int32 values are taken in left, top,
        // right, bottom order.
        return RectF.fromLTRB(reader.readInt32(), reader.readInt32(), reader.readInt32(), reader.readInt32());
    }

    public static PathGroup toPathData(Region region) {
        PathGroup node = new PathGroup();
        for (RectF elem : region.getScans(sharedBuffer)) {
            PathNode data = PathNode.fromRectangle(elem);
            node.addFigure(data);
        }
        return node;
    }
}
