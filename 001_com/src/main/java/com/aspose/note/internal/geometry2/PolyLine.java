/*
 * Geometry node holding an ordered list of points joined by straight segments, plus a fill color.
 * The constructors build the list from point pairs, flat x,y arrays or point arrays, copying each
 * point; the List constructor instead keeps the caller's list. transform and copy let PathNode
 * transform and deep-copy its children through the TransformableNode and CopyableNode interfaces.
 */
package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

import java.awt.geom.Point2D;

/**
 * The node representing a sequence of the linearly interpolated points.
 */
public class PolyLine extends GeometryNode implements CopyableNode, TransformableNode
{
    /**
     * Color2.DEFAULT unless a fill constructor sets it; copy carries it over.
     */
    private Color2 fillMode = Color2.DEFAULT;
    private List<PointF> points;

    public PolyLine()
    {
        this.points = new List<PointF>();
    }

    public PolyLine(final Color2 fill)
    {
        this.points = new List<PointF>();
        this.fillMode = fill;
    }

    public PolyLine(final PointF p1, final PointF p2)
    {
        this.points = new List<PointF>();
        this.points.addItem(p1.copy());
        this.points.addItem(p2.copy());
    }

    public PolyLine(final Point2D.Float p1, final Point2D.Float p2)
    {
        this(PointF.fromPoint2D(p1), PointF.fromPoint2D(p2));
    }

    public PolyLine(final PointF p1, final PointF p2, final Color2 fill)
    {
        this(p1.copy(), p2.copy());
        this.fillMode = fill;
    }

    public PolyLine(final Point2D.Float p1, final Point2D.Float p2, final Color2 fill)
    {
        this(PointF.fromPoint2D(p1), PointF.fromPoint2D(p2), fill);
    }

    public PolyLine(final float[] coordinates)
    {
        this.points = new List<PointF>();
        // Values are read as x,y pairs; an odd trailing value is dropped, so an array of length 5
        // gives 2 points.
        for (int i = 0, count = ArrayConverter.fromJava(coordinates).getLength() / 2; i < count; i++)
        {
            this.points.addItem(new PointF(coordinates[i * 2], coordinates[i * 2 + 1]));
        }
    }

    public PolyLine(final float[] coordinates, final Color2 fill)
    {
        this(coordinates);
        this.fillMode = fill;
    }

    public PolyLine(final PointF[] p)
    {
        this.points = new List<PointF>();
        for (final PointF pVal : p)
        {
            this.points.addItem(pVal.copy());
        }
    }

    public PolyLine(final List<PointF> points)
    {
        // The list is stored without copying, so later changes through either reference are
        // shared.
        this.points = points;
    }

    public PolyLine(final PointF[] p, final Color2 fill)
    {
        this(p);
        this.fillMode = fill;
    }

    /**
     * Returns the live list; PathNode adds points to it directly.
     */
    public List<PointF> getPoints()
    {
        return this.points;
    }

    @Override
    public void accept(final NodeVisitor visitor)
    {
        // A leaf node: only visitPolyLine is called, with no leave step.
        visitor.visitPolyLine(this);
    }

    @Override
    public void transform(final Matrix m)
    {
        // The points are copied into a fresh array, transformed in place by the matrix, then
        // written back as new copies, so the list keeps its size and order.
        final PointF[] updPointList = (PointF[])ArrayConverter.toJava(ArrayConverter.createInstance(Casts.typeOf(PointF.class), this.points.size()));
        for (int i = 0; i < this.points.size(); i++)
        {
            this.points.get_Item(i).copyTo(updPointList[i]);
        }
        m.transformPoints(updPointList);
        for (int i = 0; i < ArrayConverter.fromJava((Object) updPointList).getLength(); i++)
        {
            this.points.set_Item(i, updPointList[i].copy());
        }
    }

    @Override
    public GeometryNode copy()
    {
        final PolyLine result = new PolyLine(this.fillMode);
        for (int i = 0; i < this.points.size(); i++)
        {
            // Each point gets a new PointF, so the copy shares no point objects with this line.
            final PointF pt = this.points.get_Item(i).copy();
            result.points.addItem(new PointF(pt.getX(), pt.getY()));
        }
        return result;
    }

    public Color2 getFillMode()
    {
        return this.fillMode;
    }
}
