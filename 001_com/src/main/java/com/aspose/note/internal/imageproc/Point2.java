package com.aspose.note.internal.imageproc;

import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.Resources.CultureInfo;

/**
 Represents an ordered pair of integer x- and y-coordinates that defines a point in a two-dimensional plane.
 */
public class Point2 extends com.aspose.note.internal.EntryBase
{
    /**
     * One shared mutable instance; empty() returns a fresh point instead. setX, setY or offset
     * on this instance change it for every user.
     */
    public static final Point2 EMPTY = new Point2();

    /**
     * Doubled braces are literal braces, so a point (3, 4) prints as {X=3, Y=4}.
     */
    static final String toStringFormat = "{{X={0}, Y={1}}}";

    /**
     Initializes a new instance of the Point class.
     */
    public Point2()
    {
    }

    /**
     Initializes a new instance of the Point class from the specified coordinates.

     @param x The x-coordinate of the point.
     @param y The y-coordinate of the point.
     */
    public Point2(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    /**
     Initializes a new instance of the Point class from a Size.

     @param size A Size instance.
     */
    public Point2(Size size)
    {
        this.x = (size.getWidth());
        this.y = (size.getHeight());
    }

    /**
     Initializes a new instance of the Point class from a packed integer value.

     @param dw A packed integer.
     */
    public Point2(int dw)
    {
        // x comes from the low 16 bits and y from the high 16 bits, each sign-extended through
        // short. Example: 0xFFFF0001 gives x=1, y=-1.
        this.x = (short)unpackX(dw);
        this.y = (short)unpackY(dw);
    }

    /**
     Gets a point structure that uses 0 coordinates.
     */
    public static Point2 empty()
    {
        return new Point2();
    }

    /**
     Gets a value that indicates whether this Point is empty.
     */
    public boolean isEmpty()
    {
        return x == 0 && y == 0;
    }

    private int x;

    /**
     Gets the x-coordinate of this Point.
     */
    public int getX()
    {
        return x;
    }

    /**
     Sets the x-coordinate of this Point.
     */
    public void setX(int value)
    {
        x = value;
    }

    private int y;

    /**
     Gets the y-coordinate of this Point.
     */
    public int getY()
    {
        return y;
    }

    /**
     Sets the y-coordinate of this Point.
     */
    public void setY(int value)
    {
        y = value;
    }

    public static Point2 add(Point2 pt, Size sz)
    {
        return new Point2(pt.getX() + sz.getWidth(), pt.getY() + sz.getHeight());
    }

    public static Point2 subtract(Point2 pt, Size sz)
    {
        return new Point2(pt.getX() - sz.getWidth(), pt.getY() - sz.getHeight());
    }

    /**
     Rounds a PointF value to the next higher integer value.
     */
    public static Point2 roundFromPointF(PointF pt)
    {
        // Despite the name, this applies IntMath.ceiling to each coordinate, so 1.2 becomes 2.
        return new Point2((int)IntMath.ceiling((double)pt.getX()), (int)IntMath.ceiling((double)pt.getY()));
    }

    /**
     Rounds a PointF value to a Point value.
     */
    public static Point2 ceilFromPointF(PointF pt)
    {
        // Despite the name, this uses IntMath.round, not ceiling.
        return new Point2(IntMath.round(pt.getX()), IntMath.round(pt.getY()));
    }

    /**
     Converts a PointF value to a Point value by truncating the values of the PointF.
     */
    public static Point2 truncateFromPointF(PointF pt)
    {
        // Java casts truncate toward zero: -1.7 becomes -1. NaN becomes 0, and values beyond int
        // range clamp to Integer.MIN_VALUE or MAX_VALUE.
        return new Point2((int)pt.getX(), (int)pt.getY());
    }

    public static Point2 addCopy(Point2 pt, Size sz)
    {
        return add(pt.copy(), sz.copy());
    }

    public static Point2 subtractCopy(Point2 pt, Size sz)
    {
        return subtract(pt.copy(), sz.copy());
    }

    public static boolean areEqual(Point2 a, Point2 b)
    {
        return a.getX() == b.getX() && a.getY() == b.getY();
    }

    public static boolean areNotEqual(Point2 a, Point2 b)
    {
        return !Point2.areEqual(a, b);
    }

    public static Size toSize(Point2 point)
    {
        return new Size(point.getX(), point.getY());
    }

    public static PointF toPointF(Point2 point)
    {
        return new PointF((float)point.getX(), (float)point.getY());
    }

    public void offsetBy(Point2 point)
    {
        offset(point.getX(), point.getY());
    }

    /**
     * Mutates this point in place. int sums wrap on overflow.
     */
    public void offset(int dx, int dy)
    {
        setX(getX() + dx);
        setY(getY() + dy);
    }

    @Override
    public boolean equals(Object obj)
    {
        // Accepts subclasses of Point2; only coordinates are compared, not the runtime type.
        if (!(obj instanceof Point2))
        {
            return false;
        }

        Point2 point = ((Point2)obj).copy();
        return ((point.getX() == getX()) && (point.getY() == getY()));
    }

    @Override
    public int hashCode()
    {
        // Symmetric, so (1,2) and (2,1) share a hash. It stays consistent with equals.
        return x ^ y;
    }

    @Override
    public String toString()
    {
        return StringHelper.format(CultureInfo.getFormatCulture(), toStringFormat,
            new Object[] { Integer.valueOf(this.x), Integer.valueOf(this.y) });
    }

    private static int unpackX(int dw)
    {
        return (dw & 0xffff);
    }

    private static int unpackY(int dw)
    {
        // Masking after the shift removes the sign fill of >>, leaving 16 bits for the short cast.
        return ((dw >> 16) & 0xffff);
    }

    public void copyTo(Point2 obj)
    {
        obj.setX(this.x);
        obj.setY(this.y);
    }

    public Point2 copy()
    {
        Point2 clone = new Point2();
        copyTo(clone);
        return clone;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    public static boolean equalTo(Point2 lhs, Point2 rhs)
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
        copyTo((Point2)obj);
    }

    // Members callers in the drawing and imaging code use.

    public static Point2 getEmpty()
    {
        return new Point2();
    }

    public Point2 copyPoint()
    {
        return copy();
    }

    public Point2 toPoint()
    {
        return copy();
    }

    public Point2 deepClone()
    {
        return copy();
    }

    public void copyFrom(Point2 source)
    {
        source.copyTo(this);
    }

    public boolean isZero()
    {
        return isEmpty();
    }

    public static boolean notEquals(Point2 a, Point2 b)
    {
        return areNotEqual(a, b);
    }

    public static boolean equalLocation(Point2 a, Point2 b)
    {
        return areEqual(a, b);
    }

    public static java.awt.Point toAwtPoint(Point2 point)
    {
        return new java.awt.Point(point.getX(), point.getY());
    }
}
