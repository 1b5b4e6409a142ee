/*
 * A mutable point with float coordinates, with conversions to and from integer points and AWT
 * Point2D, and offsets by Size or LayoutSize. The arithmetic helpers copy their arguments and
 * build a new point, and the many copying aliases each return a fresh instance through copy and
 * copyTo. The static helpers compare coordinates only, while equals also compares the runtime
 * type.
 */
package com.aspose.note.internal.imageproc;

import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.Resources.CultureInfo;

public class PointF extends com.aspose.note.internal.EntryBase
{
    /**
     * One shared mutable instance. Setters on it change it for every reader; empty() returns a new point.
     */
    public static final PointF EMPTY = new PointF();

    public PointF()
    {
    }

    public PointF(float x, float y)
    {
        this.x = x;
        this.y = y;
    }

    public static PointF empty()
    {
        return new PointF();
    }

    public boolean isEmpty()
    {
        // Uses ==, so -0.0 counts as empty and a NaN coordinate never does.
        return x == 0 && y == 0;
    }

    private float x;

    public float getX()
    {
        return x;
    }

    public void setX(float value)
    {
        x = value;
    }

    private float y;

    public float getY()
    {
        return y;
    }

    public void setY(float value)
    {
        y = value;
    }

    /**
     * The Size and LayoutSize overloads copy both arguments and then defer to addNew or
     * subtractNew, which leave pt unchanged and return a new point.
     */
    public static PointF add(PointF pt, Size sz)
    {
        return addNew(pt.copy(), sz.copy());
    }

    public static PointF subtract(PointF pt, Size sz)
    {
        return subtractNew(pt.copy(), sz.copy());
    }

    public static PointF add(PointF pt, com.aspose.note.internal.drawing.LayoutSize sz)
    {
        return addNew(pt.copy(), sz.copy());
    }

    public static PointF subtract(PointF pt, com.aspose.note.internal.drawing.LayoutSize sz)
    {
        return subtractNew(pt.copy(), sz.copy());
    }

    public static boolean areEqual(PointF a, PointF b)
    {
        // Plain float ==, so a point holding NaN is unequal even to itself, while 0.0 and -0.0
        // match.
        return a.getX() == b.getX() && a.getY() == b.getY();
    }

    public static boolean areNotEqual(PointF a, PointF b)
    {
        return !PointF.areEqual(a, b);
    }

    public static PointF addNew(PointF pt, Size sz)
    {
        return new PointF(pt.getX() + sz.getWidth(), pt.getY() + sz.getHeight());
    }

    public static PointF subtractNew(PointF pt, Size sz)
    {
        return new PointF(pt.getX() - sz.getWidth(), pt.getY() - sz.getHeight());
    }

    public static PointF addNew(PointF pt, com.aspose.note.internal.drawing.LayoutSize sz)
    {
        return new PointF(pt.getX() + sz.getWidth(), pt.getY() + sz.getHeight());
    }

    public static PointF subtractNew(PointF pt, com.aspose.note.internal.drawing.LayoutSize sz)
    {
        return new PointF(pt.getX() - sz.getWidth(), pt.getY() - sz.getHeight());
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof PointF))
        {
            return false;
        }

        PointF pointF = ((PointF)obj).copy();
        // Unlike areEqual, this also requires ObjectUtil.getType to report equal types for both
        // objects.
        return ((pointF.getX() == getX()) && (pointF.getY() == getY())) && ObjectUtil.getType(pointF).isEqual(ObjectUtil.getType(this));
    }

    @Override
    public int hashCode()
    {
        // Truncates each coordinate to int, puts x in the upper 16 bits and keeps the low 16 bits
        // of y. Example: (3.7, -1.2) gives 3 << 16 = 196608 and -1 & 0xffff = 65535, so 262143.
        // Equal points truncate alike and share a hash.
        return (int)x << 16 | ((int)y & 0xffff);
    }

    @Override
    public String toString()
    {
        return StringHelper.format(CultureInfo.getFormatCulture(), "{{X={0}, Y={1}}}",
            new Object[] { Float.valueOf(this.x), Float.valueOf(this.y) });
    }

    public void copyTo(PointF obj)
    {
        obj.setX(this.x);
        obj.setY(this.y);
    }

    public PointF copy()
    {
        PointF clone = new PointF();
        copyTo(clone);
        return clone;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    public static boolean equalTo(PointF lhs, PointF rhs)
    {
        return lhs.equals(rhs);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object obj)
    {
        copyTo((PointF)obj);
    }

    // Members callers in the drawing, layout and rendering code use.

    public static PointF getEmpty()
    {
        return new PointF();
    }

    public PointF getLocation()
    {
        return copy();
    }

    public boolean isZero()
    {
        return isEmpty();
    }

    public void copyFrom(PointF source)
    {
        source.copyTo(this);
    }

    public void copyOriginTo(PointF target)
    {
        copyTo(target);
    }

    public PointF duplicate()
    {
        return copy();
    }

    public PointF deepClone()
    {
        return copy();
    }

    public static PointF from(PointF point)
    {
        return point.copy();
    }

    public static PointF fromPoint2D(java.awt.geom.Point2D point)
    {
        // Narrowing each double to float can lose precision for large or finely detailed values.
        return new PointF((float)point.getX(), (float)point.getY());
    }

    public static PointF fromIntPoint(Point2 point)
    {
        return new PointF(point.getX(), point.getY());
    }

    public static PointF[] fromIntPoints(Point2[] points)
    {
        // Converts element by element into a new array of the same length, so an empty input gives
        // an empty array.
        PointF[] result = new PointF[points.length];
        for (int i = 0; i < points.length; i++)
        {
            result[i] = fromIntPoint(points[i]);
        }
        return result;
    }

    public static PointF[] fromPoints(Point2[] points)
    {
        return fromIntPoints(points);
    }

    public java.awt.geom.Point2D.Float toPoint2D()
    {
        return new java.awt.geom.Point2D.Float(x, y);
    }

    public static boolean isEqual(PointF a, PointF b)
    {
        return areEqual(a, b);
    }

    public static boolean equalLocation(PointF a, PointF b)
    {
        return areEqual(a, b);
    }

    public static boolean notEquals(PointF a, PointF b)
    {
        return areNotEqual(a, b);
    }
}
