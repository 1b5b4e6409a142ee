/*
 * Holds three mutable points and copies, clones and compares them by value. The copy methods write
 * into existing PointF objects, so the three fields are never reassigned, and the getters return
 * those live objects.
 */
package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.EntryBase;

/**
 * Represents a set of three consequent points.
 */
public class TriplePoint extends EntryBase
{
    private PointF first = new PointF();

    public PointF getFirst()
    {
        return this.first;
    }

    /**
     * Despite the name, value is the source: its coordinates overwrite first. The same holds for
     * copySecondTo and copyThirdTo.
     */
    public void copyFirstTo( final PointF value)
    {
        value.copyTo(this.first);
    }

    private PointF second = new PointF();

    public PointF getSecond()
    {
        return this.second;
    }

    public void copySecondTo( final PointF value)
    {
        value.copyTo(this.second);
    }

    private PointF third = new PointF();

    public PointF getThird()
    {
        return this.third;
    }

    public void copyThirdTo( final PointF value)
    {
        value.copyTo(this.third);
    }

    public void copyFrom( final TriplePoint entry)
    {
        // The direction is also reversed here: this instance's points are written into entry, so
        // entry is the target.
        this.first.copyTo(entry.first);
        this.second.copyTo(entry.second);
        this.third.copyTo(entry.third);
    }

    public TriplePoint duplicate()
    {
        TriplePoint result = new TriplePoint();
        this.copyFrom(result);
        return result;
    }

    @Override
    public Object clone()
    {
        return this.duplicate();
    }

    private boolean pointsEqual( final TriplePoint triplePoint)
    {
        return ObjectUtil.equals(triplePoint.first, this.first) && ObjectUtil.equals(triplePoint.second, this.second) && ObjectUtil.equals(triplePoint.third, this.third);
    }

    @Override
    public boolean equals( final Object obj)
    {
        // With assertions enabled, a null argument throws AssertionError; otherwise the next check
        // returns false.
        assert (obj != null);
        if (ObjectUtil.referenceEquals(null, obj))
        {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj))
        {
            return true;
        }
        if (!(obj instanceof TriplePoint))
        {
            return false;
        }
        // Equal only when first, second and third each match the other's point in the same
        // position.
        return this.pointsEqual((TriplePoint)obj);
    }

    public static boolean areEqual( final TriplePoint a, final TriplePoint b)
    {
        // a must not be null; b may be null only when assertions are disabled.
        return a.equals(b);
    }

    @Override
    public Object Clone()
    {
        return this.duplicate();
    }

    @Override
    public void CloneTo( final Object target)
    {
        // Writes this instance's points into target, which must be a TriplePoint, or a
        // ClassCastException is thrown.
        this.copyFrom((TriplePoint)target);
    }

}
