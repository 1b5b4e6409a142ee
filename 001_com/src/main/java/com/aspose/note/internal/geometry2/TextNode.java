package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing.LayoutSize;

import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;

/// <summary>
/// A text node.
/// </summary>
public class TextNode extends ShapeNode
{
  /// <summary>
  /// Gets the size of the text.
  /// </summary>
  public LayoutSize getTextSize()
  {
    return textSize;
  }
  /// <summary>
  /// Sets the size of the text to a copy of the given value.
  /// </summary>
  public void copyTextSizeTo(LayoutSize value)
  {
   value.copyTo(this.textSize);
  }

  /// <summary>
  /// Gets or sets the text.
  /// </summary>
  public String getText()
  {
    return this.text;
  }
  public void setText(String value)
  {
    this.text = value;
  }

  /// <summary>
  /// Creates a new text shape node.
  /// </summary>
  /// <param name="origin">The origin of the text.</param>
  /// <param name="text">The text.</param>
  /// <param name="size">The size of the text shape.</param>
  public TextNode(PointF origin, String text, LayoutSize size)
  {
    // The text argument becomes the shape name through ShapeNode. The text field is set only by
    // setText.
    super(origin.duplicate(), text);
    size.copyTo(this.textSize);
  }

  /// <summary>
  /// Creates a new text shape node.
  /// </summary>
  /// <param name="origin">The origin of the text.</param>
  /// <param name="text">The text.</param>
  /// <param name="size">The size of the text shape.</param>
  public TextNode(Point2D.Float origin, String text, Dimension2D size)
  {
    this(PointF.fromPoint2D(origin), text, LayoutSize.fromDimension(size));
  }

public TextNode()
  {
  }

  @Override
  public void accept(NodeVisitor visitor)
  {
    visitor.visitText(this);
  }

  @Override
  public RectF getBounds()
  {
    // Built from copies on each call, so changing the returned rectangle does not move the node.
    return new RectF(this.getOrigin().duplicate(), this.textSize.duplicate());
  }

  /**
   * Owned instance that copyTextSizeTo writes into.
   */
  private LayoutSize textSize = new LayoutSize();
  private String text;
}
