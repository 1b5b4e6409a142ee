package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.Casts;

import java.awt.geom.Point2D;

/**
 * A drawable node that holds one cubic Bezier curve and a colour style. The node owns its curve:
 * constructors and setters copy points in rather than keeping the caller's objects.
 */
public class CurveShape extends GeometryNode implements Transformable, Drawable
{
  /// <summary>
  /// Creates a new curve from the given Bezier <paramref name="curve"/>.
  /// </summary>
  /// <param name="curve">The curve control points.</param>
  public CurveShape(BezierCurve curve)
  {
    // Copies into the curve created by the field initializer, so the caller's curve is not shared.
    curve.copyFrom(this.curve);
  }

  public CurveShape()
  {
  }

  /// <summary>
  /// Creates a new curve with the given style.
  /// </summary>
  /// <param name="style">The style to apply to the curve.</param>
  public CurveShape(Color2 style)
  {
    this.style = style;
  }

  /// <summary>
  /// Creates a new curve from the given Bezier <paramref name="curve"/>, and
  /// applies the given style.
  /// </summary>
  /// <param name="curve">The curve control points.</param>
  /// <param name="style">The style to apply to the curve.</param>
  public CurveShape(BezierCurve curve, Color2 style)
  {
    // Delegates to the curve constructor, which copies again. The style set afterwards replaces
    // the default.
    this(curve.duplicate());
    this.style = style;
  }

  /// <summary>
  /// Creates a new curve from the given points.
  /// </summary>
  /// <param name="start">The start point.</param>
  /// <param name="startHandle">The start handle.</param>
  /// <param name="endHandle">The end handle.</param>
  /// <param name="end">The end point.</param>
  public CurveShape(PointF start, PointF startHandle, PointF endHandle, PointF end)
  {
    // Replaces the default curve from the field initializer with one built from copies of the four
    // points.
    this.curve = new BezierCurve();
    this.curve.copyStartPointTo(start.duplicate());
    this.curve.copyStartHandleTo(startHandle.duplicate());
    this.curve.copyEndHandleTo(endHandle.duplicate());
    this.curve.copyEndPointTo(end.duplicate());
  }

  /// <summary>
  /// Creates a new curve from the given points.
  /// </summary>
  /// <param name="start">The start point.</param>
  /// <param name="startHandle">The start handle.</param>
  /// <param name="endHandle">The end handle.</param>
  /// <param name="end">The end point.</param>
  public CurveShape(Point2D.Float start, Point2D.Float startHandle, Point2D.Float endHandle, Point2D.Float end)
  {
    this(PointF.fromPoint2D(start), PointF.fromPoint2D(startHandle), PointF.fromPoint2D(endHandle), PointF.fromPoint2D(end));
  }

  /// <summary>
  /// Creates a new curve from the given points, and applies the given style.
  /// </summary>
  /// <param name="start">The start point.</param>
  /// <param name="startHandle">The start handle.</param>
  /// <param name="endHandle">The end handle.</param>
  /// <param name="end">The end point.</param>
  /// <param name="style">The style to apply to the curve.</param>
  public CurveShape(PointF start, PointF startHandle, PointF endHandle, PointF end, 
          Color2 style)
  {
    this(start.duplicate(), startHandle.duplicate(), endHandle.duplicate(), end.duplicate());
    this.style = style;
  }

  /// <summary>
  /// Creates a new curve from the given points, and applies the given style.
  /// </summary>
  /// <param name="start">The start point.</param>
  /// <param name="startHandle">The start handle.</param>
  /// <param name="endHandle">The end handle.</param>
  /// <param name="end">The end point.</param>
  /// <param name="style">The style to apply to the curve.</param>
  public CurveShape(Point2D.Float start, Point2D.Float startHandle, Point2D.Float endHandle, Point2D.Float end, 
          Color2 style)
  {
    this(PointF.fromPoint2D(start), PointF.fromPoint2D(startHandle), PointF.fromPoint2D(endHandle), PointF.fromPoint2D(end), style);
  }

  /// <summary>
  /// Creates a curve from an array of four points: the start point, the start
  /// handle, the end handle and the end point.
  /// </summary>
  /// <param name="points">The points that describe the curve.</param>
  public CurveShape(PointF[] points)
  {
    // points needs at least four entries, in the order start, start handle, end handle, end.
    // Entries past index 3 are ignored, and a shorter array fails on indexing.
    this(points[0].duplicate(), points[1].duplicate(), points[2].duplicate(), points[3].duplicate());
  }

  /// <summary>
  /// Creates a curve from an array of points, and applies the given style.
  /// (See <see cref="CurveShape(PointF[])"/> for information on how these points
  /// impact the curve).
  /// </summary>
  /// <param name="points">The points that describe the curve.</param>
  /// <param name="style">The style to apply to the curve.</param>
  public CurveShape(PointF[] points, Color2 style)
  {
    this(points[0].duplicate(), points[1].duplicate(), points[2].duplicate(), points[3].duplicate(), style);
  }

  /// <summary>
  /// Creates a curve with given start point <paramref name="start"/>, handle
  /// point <paramref name="p2"/>, and end point <paramref name="end"/>.
  /// </summary>
  /// <param name="start">The start point.</param>
  /// <param name="p2">The interior handle.</param>
  /// <param name="end">The end point.</param>
  public CurveShape(PointF start, PointF p2, PointF end)
  {
    // Three-point form: BezierCurve places each handle two thirds of the way from its end point
    // toward p2.
    this.curve = new BezierCurve(start.duplicate(), p2.duplicate(), end.duplicate());
  }

  /// <summary>
  /// Creates a curve with given start point <paramref name="start"/>, handle
  /// point <paramref name="p2"/>, and end point <paramref name="end"/>.
  /// </summary>
  /// <param name="start">The start point.</param>
  /// <param name="p2">The interior handle.</param>
  /// <param name="end">The end point.</param>
  public CurveShape(Point2D.Float start, Point2D.Float p2, Point2D.Float end)
  {
    this(PointF.fromPoint2D(start), PointF.fromPoint2D(p2), PointF.fromPoint2D(end));
  }

  /// <summary>
  /// Creates a curve with given start point <paramref name="start"/>, handle
  /// point <paramref name="p2"/>, and end point <paramref name="end"/>. Applies
  /// the given <paramref name="style"/> to the curve.
  /// </summary>
  /// <param name="start">The start point.</param>
  /// <param name="p2">The interior handle.</param>
  /// <param name="end">The end point.</param>
  /// <param name="style">The style to apply to the curve.</param>
  public CurveShape(PointF start, PointF p2, PointF end, Color2 style)
  {
    this(start.duplicate(), p2.duplicate(), end.duplicate());
    this.style = style;
  }

  /// <summary>
  /// Creates a curve with given start point <paramref name="start"/>, handle
  /// point <paramref name="p2"/>, and end point <paramref name="end"/>. Applies
  /// the given <paramref name="style"/> to the curve.
  /// </summary>
  /// <param name="start">The start point.</param>
  /// <param name="p2">The interior handle.</param>
  /// <param name="end">The end point.</param>
  /// <param name="style">The style to apply to the curve.</param>
  public CurveShape(Point2D.Float start, Point2D.Float p2, Point2D.Float end, Color2 style)
  {
    this(PointF.fromPoint2D(start), PointF.fromPoint2D(p2), PointF.fromPoint2D(end), style);
  }

  /// <summary>
  /// Gets the Bezier curve points.
  /// </summary>
  public BezierCurve getCurve()
  {
    // Returns the live curve, so edits to it change this node.
    return this.curve;
  }

  /// <summary>
  /// Sets the Bezier curve points to a copy of the given curve.
  /// </summary>
  public void copyCurveTo(BezierCurve value)
  {
    // Copies value's points into this node's curve; value itself is not retained.
    value.copyFrom(this.curve);
  }

    @Override
  public void accept(NodeVisitor visitor)
  {
    visitor.visitCurve(this);
  }

  @Override
  public void transform(Matrix transform)
  {
    // The four points go through the matrix in one call and are read back from the same array.
    // Indices 0 to 3 must therefore match on both sides.
    PointF[] transformedPoints = (PointF[])ArrayConverter.unbox(ArrayConverter.createInstance(Casts.typeOf(PointF.class), 4));
    this.curve.getStartPoint().copyTo(transformedPoints[0]);
    this.curve.getStartHandle().copyTo(transformedPoints[1]);
    this.curve.getEndHandle().copyTo(transformedPoints[2]);
    this.curve.getEndPoint().copyTo(transformedPoints[3]);
    transform.transformPoints(transformedPoints);

    this.curve.copyStartPointTo(transformedPoints[0].duplicate());
    this.curve.copyStartHandleTo(transformedPoints[1].duplicate());
    this.curve.copyEndHandleTo(transformedPoints[2].duplicate());
    this.curve.copyEndPointTo(transformedPoints[3].duplicate());
  }

  /**
   * Copies the curve point by point. The style reference is shared with the copy.
   */
  @Override
  public GeometryNode copy()
  {
    BezierCurve c = new BezierCurve();
    c.copyStartPointTo(new PointF(this.curve.getStartPoint().getX(), this.curve.getStartPoint().getY()));
    c.copyEndPointTo(new PointF(this.curve.getEndPoint().getX(), this.curve.getEndPoint().getY()));
    c.copyStartHandleTo(new PointF(this.curve.getStartHandle().getX(), this.curve.getStartHandle().getY()));
    c.copyEndHandleTo(new PointF(this.curve.getEndHandle().getX(), this.curve.getEndHandle().getY()));
    CurveShape result = new CurveShape(c.duplicate(), this.style);
    c.copyFrom(result.curve);
    return result;
  }

  /**
   * Gets the style of the curve.
   */
  public Color2 getStyle()
  {
    return this.style;
  }

  /**
   * Sets the style of the curve.
   */
  public void setStyle(Color2 value)
  {
    this.style = value;
  }

  private BezierCurve curve = new BezierCurve();
  /**
   * Curves built without a style use Color2.DEFAULT.
   */
  private Color2 style = Color2.DEFAULT;
}
