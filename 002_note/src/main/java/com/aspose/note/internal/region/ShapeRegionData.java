/*
 * Captures a Shape outline as two parallel arrays, points and one segment type byte per point, the
 * type being the PathIterator constant, so a quadratic adds two entries of 2 and a cubic three
 * entries of 3. A close adds no point but ORs 0x80 into the previous type, and for a MutablePath
 * each index from getClosedIndices is also ORed with 0x20. The buffers grow during iteration and
 * are trimmed to the used counts at the end. deepClone copies both arrays and builds new PointF
 * objects for the clone.
 */
package com.aspose.note.internal.region;

import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.convert.DeepCloneable;
import com.aspose.note.internal.drawing.MutablePath;
import com.aspose.note.internal.imageproc.PointF;

import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Wrapper for region data.
 */
public final class ShapeRegionData implements DeepCloneable
{
    private PointF[] points;

    /**
     * Returns the stored array itself, so the caller and this object share it; the same holds for
     * getSegmentTypes.
     */
    public PointF[] getPoints() {
        return points;
    }

    public void setPoints(PointF[] value){
        points = value;
    }
    private byte[] segmentTypes;

    public byte[] getSegmentTypes() {
        return segmentTypes;
    }

    public void setSegmentTypes(byte[] value){
        segmentTypes = value;
    }

    public ShapeRegionData()
    {

    }

    /**
     * Constructor where data is calculated from the supplied Shape
     */
    public ShapeRegionData(Shape shape)
    {
        MutablePath path;
        HashSet<Integer> closeSubPath;

        // A MutablePath is iterated directly and supplies its own closed indices; any other shape
        // is wrapped in a new MutablePath and gets no closed indices.
        if (shape instanceof MutablePath)
        {
            path = (MutablePath)shape;
            closeSubPath = path.getClosedIndices();
        }
        else
        {
            path = new MutablePath(shape);
            closeSubPath = new HashSet<Integer>();
        }

        int PointCapacity = 20;
        int allocateOnOverflow = 500;
        {
            {
                byte[] segs = new byte[PointCapacity];
                float[] coords = new float[6];
                PointF[] pts = new PointF[PointCapacity];
                int numberOfSegments = 0;
                int n = 0;
                PathIterator pathIt = path.getPathIterator(null);
                while (!pathIt.isDone())
                {
                    // The byte cast keeps the PathIterator constant, 0 to 4, unchanged.
                    byte pathSegment = (byte)pathIt.currentSegment(coords);
                    // allocate more storage if required

                    if (numberOfSegments + 3 >= segs.length)
                    {
                        // Capacity grows by its own size, capped at 500 per step: 20, 40, 80, 160,
                        // 320, 640, then 1140, 1640. The +3 and +6 margins are checked before each
                        // segment, and since any growth is at least 20, one step always leaves
                        // room for a cubic's three entries.
                        int growth = segs.length;
                        if (growth > allocateOnOverflow)
                            growth = allocateOnOverflow;
                        segs = Arrays.copyOf(segs, segs.length + growth);
                    }

                    if (n + 6 >= pts.length)
                    {
                        int growth = pts.length;
                        if (growth > allocateOnOverflow)
                            growth = allocateOnOverflow;
                        pts = Arrays.copyOf(pts, pts.length + growth);
                    }

                    switch (pathSegment)
                    {
                        case PathIterator.SEG_MOVETO:
                            segs[numberOfSegments++] = pathSegment;
                            pts[n++] = new PointF(coords[0], coords[1]);
                            break;

                        case PathIterator.SEG_LINETO:
                            segs[numberOfSegments++] = pathSegment;
                            pts[n++] = new PointF(coords[0], coords[1]);
                            break;

                        case PathIterator.SEG_QUADTO:
                            segs[numberOfSegments++] = pathSegment;
                            segs[numberOfSegments++] = pathSegment;
                            pts[n++] = new PointF(coords[0], coords[1]);
                            pts[n++] = new PointF(coords[2], coords[3]);
                            break;

                        case PathIterator.SEG_CUBICTO:
                            segs[numberOfSegments++] = pathSegment;
                            segs[numberOfSegments++] = pathSegment;
                            segs[numberOfSegments++] = pathSegment;
                            pts[n++] = new PointF(coords[0], coords[1]);
                            pts[n++] = new PointF(coords[2], coords[3]);
                            pts[n++] = new PointF(coords[4], coords[5]);
                            break;
                        case PathIterator.SEG_CLOSE:
                            segs[numberOfSegments-1] |= 0x80;
                            break;
                    }
                    pathIt.next();
                }

                // Indices come only from a MutablePath; for any other shape this set is empty
                // and nothing is marked.
                for (int segmentIndex : closeSubPath)
                {
                    // Marking happens before trimming, so each index must lie below the current
                    // capacity, and one at or beyond numberOfSegments is set and then cut off.
                    segs[segmentIndex] |= (byte)(1 << 5);
                }

                // Each case adds as many types as points, so after trimming both arrays have the
                // same length.
                setSegmentTypes(Arrays.copyOf(segs, numberOfSegments));
                setPoints(Arrays.copyOf(pts, n));
            }
        }
    }

    @Override
    public Object deepClone() {
        ShapeRegionData clone = new ShapeRegionData();
        // If either array is null the clone keeps both null.
        if (segmentTypes == null || points == null)
        {
            return clone;
        }

        // If either array is empty both become empty arrays, even when the other one had entries.
        if(segmentTypes.length == 0 || points.length == 0)
        {

            clone.setPoints(new PointF[0]);
            clone.setSegmentTypes(new byte[0]);
            return clone;
        }

        byte[] clonedSegments = new byte[segmentTypes.length];
        ArrayFactory.copy(ArrayFactory.wrap(segmentTypes), 0, ArrayFactory.wrap(clonedSegments), 0, segmentTypes.length);

        PointF[] clonedPoints = new PointF[points.length];
        // New PointF objects, so the clone does not hold this object's points.
        for (int i = 0; i < points.length; i++)
        {
            clonedPoints[i] = new PointF(points[i].getX(), points[i].getY());
        }
        clone.setPoints(clonedPoints);
        clone.setSegmentTypes(clonedSegments);
        return clone;
    }
}
