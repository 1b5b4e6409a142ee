package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.imageproc.PointF;

import java.awt.geom.Point2D;

/// <summary>
/// A text label located at a position.
/// </summary>
public class LabelNode extends GeometryNode
{
  /// <summary>
  /// Creates a new label with the given <paramref name="text"/>, located at
  /// the given coordinate <paramref name="position"/>.
  /// </summary>
  /// <param name="position">The position of the text.</param>
  /// <param name="text">The text in the label.</param>
  public LabelNode(PointF position, String text)
  {
    // The position is copied into the label's own point. The text is kept as given.
    position.copyTo(this.position);
    this.text = text;
  }

  /// <summary>
  /// Creates a new label with the given <paramref name="text"/>, located at
  /// the given coordinate <paramref name="position"/>.
  /// </summary>
  /// <param name="position">The position of the text.</param>
  /// <param name="text">The text in the label.</param>
  public LabelNode(Point2D.Float position, String text)
  {
    this(PointF.fromPoint2D(position), text);
  }

  @Override
  public void accept(NodeVisitor visitor)
  {
    visitor.visitLabel(this);
  }

    /**
   * Gets the position of the label.
   */
  public PointF getPosition()
  {
    return this.position;
  }

    /**
   * Sets the position of the label to a copy of the given value.
   */
  public void copyPositionTo(PointF value)
  {
    value.copyTo(this.position);
  }

    /**
   * Gets the text of the label.
   */
  public String getText()
  {
    return this.text;
  }

    /**
     * Gets a value indicating whether the node should be hidden from output.
     */
    public boolean isHidden() {
        // Text that starts with an underscore, for example "_x", marks the label as hidden.
        return StringHelper.startsWith(this.text, "_");
    }

  /**
   * Starts from a copy, so copyPositionTo never writes into the shared EMPTY constant.
   */
  private PointF position = PointF.EMPTY.duplicate();
  private final String text;
}
