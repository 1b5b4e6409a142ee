package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;

/// <summary>
/// An abstract shape node. Provides shared functionality to concrete types.
/// </summary>
public abstract class ShapeNode extends GeometryNode
{
  /// <summary>
  /// Creates a new shape with the given <paramref name="origin"/> and <paramref name="name"/>.
  /// </summary>
  /// <param name="origin">The origin that defines the shape.</param>
  /// <param name="name">The name of the shape.</param>
  protected ShapeNode(PointF origin, String name)
  {
    // Copies into the shape's own origin. The name is kept as given.
    origin.copyTo(this.origin);
    this.shapeName = name;
  }

  protected ShapeNode()
  {
  }

  /// <summary>
  /// Gets or sets the width of the line that defines the shape.
  /// </summary>
  public float getLineWidth()
  {
    return this.lineWidth;
  }

  public void setLineWidth(float value)
  {
    this.lineWidth = value;
  }

  /// <summary>
  /// Gets the origin point of the shape.
  /// </summary>
  public PointF getOrigin()
  {
    // Returns the stored point, not a copy.
    return this.origin;
  }

    /**
   * Sets the origin point of the shape to a copy of the given value.
   */
  public void copyOriginTo(PointF value)
  {
    value.copyTo(this.origin);
  }

  public abstract RectF getBounds();

    /**
   * Gets the name of the shape.
   */
  public String getShapeName()
  {
    return this.shapeName;
  }

    /**
   * Sets the name of the shape.
   */
  public void setShapeName(String value)
  {
    this.shapeName = value;
  }

    /**
   * Gets a value indicating whether shape is visible.
   */
  public boolean isVisible()
  {
    return this.visible;
  }

    /**
   * Sets a value indicating whether shape is visible.
   */
  public void setVisible(boolean value)
  {
    this.visible = value;
  }

    public boolean hasParentNode() {
        return this.hasParent;
    }

    public void setHasParent(boolean value) {
        this.hasParent = value;
    }

    /**
   * Gets the tooltip of the shape.
   */
  public String getTooltip()
  {
    return this.tooltip;
  }

    /**
   * Sets the tooltip of the shape.
   */
  public void setTooltip(String value)
  {
    this.tooltip = value;
  }

    /**
   * Gets the parent of the shape node.
   */
  public GroupNode getParent2()
  {
    return this.parent2;
  }

    /**
   * Sets the parent of the shape node.
   */
  public void setParent(GroupNode value)
  {
    // Keeps hasParent in step with parent2. setHasParent can change the flag on its own.
    this.parent2 = value;
    this.hasParent = this.parent2 != null;
  }

  private float lineWidth;
  /**
   * A copy, so copyOriginTo never writes into the shared EMPTY constant.
   */
  private PointF origin = PointF.EMPTY.duplicate();
  private String shapeName;
  /**
   * New shapes are visible, with an empty tooltip and a line width of 0.
   */
  private boolean visible = true;
  private String tooltip = "";
  private GroupNode parent2 = null;
  private boolean hasParent = false;

  static private final boolean enabledByDefault = true;
  /**
   * Same value as the left shift that TextListNode applies to its origin.
   */
  public static final float defaultInset = 1.75f;
}
