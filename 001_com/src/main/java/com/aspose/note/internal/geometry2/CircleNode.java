package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing.LayoutSize;

import java.awt.geom.Point2D;

/// <summary>
/// A circle shape node.
/// </summary>
public class CircleNode extends ShapeNode
{
  /// <summary>
  /// Creates a circle with given origin <paramref name="point"/>, <paramref name="label"/>,
  /// and <paramref name="radius"/>. 
  /// </summary>
  /// <param name="point">The origin point of the circle.</param>
  /// <param name="label">The name of the circle.</param>
  /// <param name="radius">The radius of the circle.</param>
  public CircleNode(PointF point, String label, float radius)
  {
    // The origin is copied. The radius is stored as given, with no range check.
    super(point.duplicate(), label);
    this.radius = radius;
  }

  /// <summary>
  /// Creates a circle with given origin <paramref name="point"/>, <paramref name="label"/>,
  /// and <paramref name="radius"/>. 
  /// </summary>
  /// <param name="point">The origin point of the circle.</param>
  /// <param name="label">The name of the circle.</param>
  /// <param name="radius">The radius of the circle.</param>
  public CircleNode(Point2D.Float point, String label, float radius)
  {
    this(PointF.fromPoint2D(point), label, radius);
  }

  /**
   * Leaves the radius at 0, filled false and the origin at EMPTY.
   */
  public CircleNode()
  {
  }

  @Override
  public void accept(NodeVisitor visitor)
  {
    visitor.visitCircle(this);
  }

  /**
   * Gets the bounding box of the circle.
   */
  @Override
  public RectF getBounds()
  {
    // The size is diameter by diameter, placed at the origin. Example: origin (10,10) and radius 5
    // give width 10 and height 10.
    return new RectF(this.getOrigin().duplicate(), new LayoutSize(2 * this.getRadius(), 2 * this.getRadius()));
  }

    public boolean isFilled() {
        return filled;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    private boolean filled;
  private float radius;
}
