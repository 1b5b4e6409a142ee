package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.EntryBase;
import com.aspose.note.system.collections.Generic.List;

import java.awt.geom.Point2D;

/// <summary>
/// A cubic bezier curve. These curves extend from <see cref="StartPoint"/> to
/// <see cref="EndPoint"/>. The shape of the curve is influenced by the start and end <em>handles</em>.
/// </summary>
public class BezierCurve extends EntryBase
{
  /// <summary>
  /// Creates a new curve from the three given points. The start handle is given
  /// by the weighted mean of <paramref name="p1"/> (1) and <paramref name="p2"/> (2).
  /// The end handle is given by the weighted mean of <paramref name="p3"/> (1)
  /// and <paramref name="p2"/> (2).
  /// </summary>
  /// <param name="p1">The starting point.</param>
  /// <param name="p2">The control point.</param>
  /// <param name="p3">The final point.</param>
  public BezierCurve(PointF p1, PointF p2, PointF p3)
  {
    // The curve keeps its own point instances: copyTo writes p1's coordinates into startPoint, so
    // later changes to p1 do not move the curve.
    p1.copyTo(this.startPoint);
    // Turns the quadratic (p1, p2, p3) into a cubic. Each handle lies two thirds of the way from
    // its end point toward p2. Example: p1 (0,0) and p2 (3,6) give a start handle of (2,4).
    this.startHandle = new PointF(
            weightedCoordinate(p1.getX(), p2.getX()),
            weightedCoordinate(p1.getY(), p2.getY()));
    this.endHandle = new PointF(
            weightedCoordinate(p3.getX(), p2.getX()),
            weightedCoordinate(p3.getY(), p2.getY()));
    p3.copyTo(this.endPoint);
  }

  /// <summary>
  /// Creates a new curve from the three given points. The start handle is given
  /// by the weighted mean of <paramref name="p1"/> (1) and <paramref name="p2"/> (2).
  /// The end handle is given by the weighted mean of <paramref name="p3"/> (1)
  /// and <paramref name="p2"/> (2).
  /// </summary>
  /// <param name="p1">The starting point.</param>
  /// <param name="p2">The control point.</param>
  /// <param name="p3">The final point.</param>
  public BezierCurve(Point2D.Float p1, Point2D.Float p2, Point2D.Float p3)
  {
    this(PointF.fromPoint2D(p1), PointF.fromPoint2D(p2), PointF.fromPoint2D(p3));
  }

  public BezierCurve()
  {
  }

  /**
   * Weighted mean that counts b twice. Example: a = 0 and b = 3 give 2.
   */
  private static float weightedCoordinate(float a, float b)
  {
    return (a + 2.0f * b) / 3.0f;
  }

  /**
   * Gets the start point of the curve.
   */
  public PointF getStartPoint()
  {
    // Returns the stored instance, not a copy, so changing it changes this curve.
    return this.startPoint;
  }

  /**
   * Sets the start point of the curve to a copy of the given value.
   */
  public void copyStartPointTo(PointF value)
  {
    value.copyTo(this.startPoint);
  }

  /**
   * Gets the location of the start handle.
   */
  public PointF getStartHandle()
  {
    return this.startHandle;
  }

  /**
   * Sets the location of the start handle to a copy of the given value.
   */
  public void copyStartHandleTo(PointF value)
  {
    value.copyTo(this.startHandle);
  }

  /**
   * Gets the location of the end handle.
   */
  public PointF getEndHandle()
  {
    return this.endHandle;
  }

  /**
   * Sets the location of the end handle to a copy of the given value.
   */
  public void copyEndHandleTo(PointF value)
  {
    value.copyTo(this.endHandle);
  }

  /**
   * Gets the end point of the curve.
   */
  public PointF getEndPoint()
  {
    return this.endPoint;
  }

  /**
   * Sets the end point of the curve to a copy of the given value.
   */
  public void copyEndPointTo(PointF value)
  {
    value.copyTo(this.endPoint);
  }

  /**
   * Flattens this curve. Technically, this method divides the curve into
   * four segments and approximates the curve using the segment endpoints.
   * @return The flattened segments.
   */
  public TriplePoint[] flatten()
  {
    // Works on a copy, so this curve is never modified.
    return BezierCurve.flattenCurve(this.duplicate());
  }

  private static TriplePoint[] flattenCurve(BezierCurve c)
  {
    List<BezierCurve> strokes = new List<BezierCurve>();
    // Depth 4 yields four sub-curves; see collectFlattened.
    BezierCurve.collectFlattened(c.duplicate(), 4, strokes);

    TriplePoint[] result = (TriplePoint[])ArrayConverter.unbox(ArrayConverter.createInstance(Casts.typeOf(TriplePoint.class), strokes.size()));
    for (int i = 0; i < strokes.size(); i++)
    {
        // Each sub-curve becomes one flattened segment, in order from start to end.
        toSegment(strokes.get_Item(i).duplicate()).copyFrom(result[i]);
    }

    return result;
  }

  /**
   * The middle point is the average of the two handles. The outer points are the curve's end
   * points.
   */
  private static TriplePoint toSegment(BezierCurve c)
  {
    TriplePoint result = new TriplePoint();
    result.copyFirstTo(c.getStartPoint().duplicate());
    result.copySecondTo(midpoint(c.getStartHandle().duplicate(), c.getEndHandle().duplicate()).duplicate());
    result.copyThirdTo(c.getEndPoint().duplicate());
    return result;
  }

  /**
   * Each call splits c in half. Above depth 2, both halves recurse with half the depth; at depth 2
   * or below, the halves are stored. Depth 4 gives 2 x 2 = 4 curves, depth 8 gives 8, and any
   * depth of 2 or less gives 2.
   */
  private static void collectFlattened(BezierCurve c, int depth, List<BezierCurve> strokes)
  {
    BezierCurve[] subdivision = BezierCurve.splitCurve(c.duplicate());
    if (depth > 2)
    {
        int halfDepth = depth / 2;
        for (BezierCurve c1 : subdivision)
        {
            collectFlattened(c1.duplicate(), halfDepth, strokes);
        }
    }
    else
    {
        for (BezierCurve c1 : subdivision)
        {
            strokes.addItem(c1.duplicate());
        }
    }
  }

  /**
   * Splits at the parameter midpoint by repeated midpoints (de Casteljau). Example: start (0,0),
   * handles (0,4) and (4,4), and end (4,0) give ab (0,2), bc (2,4), cd (4,2), abc (1,3), bcd (3,3)
   * and the shared point abcd (2,3).
   */
  private static BezierCurve[] splitCurve(BezierCurve c)
  {
    BezierCurve[] result = (BezierCurve[])ArrayConverter.unbox(ArrayConverter.createInstance(Casts.typeOf(BezierCurve.class), 2));

    PointF ab = midpoint(c.getStartPoint().duplicate(), c.getStartHandle().duplicate()).duplicate();
    PointF bc = midpoint(c.getStartHandle().duplicate(), c.getEndHandle().duplicate()).duplicate();
    PointF cd = midpoint(c.getEndHandle().duplicate(), c.getEndPoint().duplicate()).duplicate();
    PointF abc = midpoint(ab.duplicate(), bc.duplicate()).duplicate();
    PointF bcd = midpoint(bc.duplicate(), cd.duplicate()).duplicate();
    PointF abcd = midpoint(abc.duplicate(), bcd.duplicate()).duplicate();

    result[0] = new BezierCurve();
    result[0].copyStartPointTo(c.getStartPoint().duplicate());
    result[0].copyStartHandleTo(ab.duplicate());
    result[0].copyEndHandleTo(abc.duplicate());
    result[0].copyEndPointTo(abcd.duplicate());

    result[1] = new BezierCurve();
    // The second half starts at abcd, where the first half ends, so the halves join without a gap.
    result[1].copyStartPointTo(abcd.duplicate());
    result[1].copyStartHandleTo(bcd.duplicate());
    result[1].copyEndHandleTo(cd.duplicate());
    result[1].copyEndPointTo(c.getEndPoint().duplicate());
    return result;
  }

  private static PointF midpoint(PointF u, PointF v)
  {
    return new PointF((u.getX() + v.getX()) / 2f, (u.getY() + v.getY()) / 2f);
  }

  /**
   * Copies this curve's four points into dst. dst keeps its own point instances.
   */
  public void copyFrom(BezierCurve dst)
  {
    this.startPoint.copyTo(dst.startPoint);
    this.startHandle.copyTo(dst.startHandle);
    this.endHandle.copyTo(dst.endHandle);
    this.endPoint.copyTo(dst.endPoint);
  }

  public BezierCurve duplicate()
  {
    BezierCurve lhs = new BezierCurve();
    this.copyFrom(lhs);
    return lhs;
  }

    @Override
    public Object clone() {
        return duplicate();
    }

    private boolean matchesCurve(BezierCurve rhs)
  {
    // Compares all four points by value, so two separate instances with equal points are equal.
    return ObjectUtil.areEqual(rhs.startPoint, this.startPoint)
                    && ObjectUtil.areEqual(rhs.startHandle, this.startHandle)
                    && ObjectUtil.areEqual(rhs.endHandle, this.endHandle)
                    && ObjectUtil.areEqual(rhs.endPoint, this.endPoint);
  }

    @Override
    public boolean equals(Object obj)
    {
        assert obj != null;
        if (ObjectUtil.referenceEquals(null, obj))
        {
            return false;
        }
        else if (ObjectUtil.referenceEquals(this, obj))
        {
            return true;
        }
        else if (!(obj instanceof BezierCurve))
        {
            return false;
        }
        else return this.matchesCurve((BezierCurve) obj);
    }

  public static boolean areEqual(BezierCurve lhs, BezierCurve rhs)
  {
    // lhs must not be null; rhs may be.
    return lhs.equals(rhs);
  }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object others) {
        copyFrom((BezierCurve)others);
    }

    /**
     * Every curve owns these four instances. The copy setters write into them rather than
     * replacing them.
     */
    private PointF startPoint = new PointF();
    private PointF startHandle = new PointF();
    private PointF endHandle = new PointF();
    private PointF endPoint = new PointF();
}
