/*
 * Flattens a Java 2D shape into two parallel arrays, one point per entry and one type byte per
 * point, and holds them for later reads or replacement through the getters and setters. The
 * constructor walks the shape's path iterator, grows scratch arrays as it goes, and trims them to
 * the used length at the end. A close segment adds no point; it marks the previous type byte with
 * 0x80. When the shape is a MutablePath, its closed indices also get 0x20 set on their type bytes.
 * Deep cloning copies both arrays and every point so the clone shares nothing with this instance.
 */
package com.aspose.note.internal.geometry3;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.DeepCloneable;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.MutablePath;

import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Encapsulates points and point types of a {@link GraphicsPath}.
 */
public final class PathData implements DeepCloneable {
    private PointF[] points;
    private byte[] pointTypes;

    /**
     * Creates a new instance of PathData class.
     */
    public PathData() {
    }

    /**
     * Creates path data from the segments of the specified shape.
     */
    public PathData(Shape shape) {
        HashSet<Integer> closed;
        MutablePath tempPath;
        // Only a MutablePath supplies closed indices; any other shape is wrapped and gets an empty
        // set, so no 0x20 flags are applied to it.
        if (shape instanceof MutablePath) {
            tempPath = (MutablePath) shape;
            closed = tempPath.getClosedIndices();
        } else {
            tempPath = new MutablePath(shape);
            closed = new HashSet<>();
        }
        // Capacity starts at 20 and grows by the current length until that length exceeds 500,
        // then by 500 each time: 20, 40, 80, 160, 320, 640, 1140.
        int allocIncrement = 20;
        int allocMaxIncrement = 500;
        byte[] tmpTypes = new byte[allocIncrement];
        int typeIndex = 0;
        float[] coords = new float[6];
        PointF[] tmpPoints = new PointF[allocIncrement];
        int pointIndex = 0;
        PathIterator pathIterator = tempPath.getPathIterator(null);
        while (!pathIterator.isDone()) {
            byte commandIndex = (byte) pathIterator.currentSegment(coords);
            // The check runs before each segment so that there is always room for the largest
            // segment, a cubic, which adds three types and three points.
            if (typeIndex + 3 >= tmpTypes.length) {
                int increment = tmpTypes.length > allocMaxIncrement ? allocMaxIncrement : tmpTypes.length;
                tmpTypes = Arrays.copyOf(tmpTypes, tmpTypes.length + increment);
            }
            if (pointIndex + 6 >= tmpPoints.length) {
                int increment = tmpPoints.length > allocMaxIncrement ? allocMaxIncrement : tmpPoints.length;
                tmpPoints = Arrays.copyOf(tmpPoints, tmpPoints.length + increment);
            }
            // Each case adds as many type bytes as points, so the trimmed arrays always end up the
            // same length. A quad records type 2 twice and a cubic records type 3 three times.
            switch (commandIndex) {
                case PathIterator.SEG_MOVETO:
                    tmpTypes[typeIndex++] = commandIndex;
                    tmpPoints[pointIndex++] = new PointF(coords[0], coords[1]);
                    break;
                case PathIterator.SEG_LINETO:
                    tmpTypes[typeIndex++] = commandIndex;
                    tmpPoints[pointIndex++] = new PointF(coords[0], coords[1]);
                    break;
                case PathIterator.SEG_QUADTO:
                    tmpTypes[typeIndex++] = commandIndex;
                    tmpTypes[typeIndex++] = commandIndex;
                    tmpPoints[pointIndex++] = new PointF(coords[0], coords[1]);
                    tmpPoints[pointIndex++] = new PointF(coords[2], coords[3]);
                    break;
                case PathIterator.SEG_CUBICTO:
                    tmpTypes[typeIndex++] = (byte) 3;
                    tmpTypes[typeIndex++] = (byte) 3;
                    tmpTypes[typeIndex++] = (byte) 3;
                    tmpPoints[pointIndex++] = new PointF(coords[0], coords[1]);
                    tmpPoints[pointIndex++] = new PointF(coords[2], coords[3]);
                    tmpPoints[pointIndex++] = new PointF(coords[4], coords[5]);
                    break;
                case PathIterator.SEG_CLOSE:
                    tmpTypes[typeIndex - 1] |= (byte) 0x80;
                    break;
            }
            pathIterator.next();
        }
        // The closed positions index the type array, so each one must be below the number of types
        // written.
        for (Integer position : closed) {
            tmpTypes[position] |= 0x20;
        }
        // The copies drop the unused capacity, so the stored arrays hold exactly the written
        // entries.
        this.setPointTypes(Arrays.copyOf(tmpTypes, typeIndex));
        this.setPoints(Arrays.copyOf(tmpPoints, pointIndex));
    }

    /**
     * Gets or sets the coordinates of the points in a path.
     */
    public PointF[] getPoints() {
        // The stored array itself is returned, so changes made through it are seen by this
        // instance.
        return points;
    }

    public void setPoints(PointF[] point) {
        points = point;
    }

    /**
     * Gets or sets the type of the corresponding point in the path.
     */
    public byte[] getPointTypes() {
        return pointTypes;
    }

    public void setPointTypes(byte[] pointType) {
        pointTypes = pointType;
    }

    /**
     * Make a deep copy of PathData instance.
     *
     * @return item of Object type with same fields values as current object
     */
    @Override
    public Object deepClone() {
        PathData other = new PathData();
        // If either array is null, the clone is left with both arrays null.
        if (pointTypes == null || points == null) {
            return other;
        }
        // If either array is empty, the clone gets two empty arrays, even when the other array has
        // entries.
        if (pointTypes.length == 0 || points.length == 0) {
            other.setPoints(new PointF[0]);
            other.setPointTypes(new byte[0]);
        } else {
            byte[] tempTypes = new byte[pointTypes.length];
            ArrayConverter.copy(ArrayConverter.wrap(pointTypes), 0, ArrayConverter.wrap(tempTypes), 0, pointTypes.length);
            PointF[] tempPoints = new PointF[points.length];
            // Each point is rebuilt from its coordinates so that the clone shares no PointF with
            // the source.
            for (int j = 0; j < points.length; j++) {
                tempPoints[j] = new PointF(points[j].getX(), points[j].getY());
            }
            other.setPoints(tempPoints);
            other.setPointTypes(tempTypes);
        }
        return other;
    }
}
