package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.font2.SystemFontResolver;
import com.aspose.note.system.collections.Generic.List;

/// <summary>
/// A shape node that holds a list of text lines.
/// </summary>
public class TextListNode extends ShapeNode
{
  /// <summary>
  /// Creates a new text list node with the given <paramref name="origin"/>,
  /// <paramref name="name"/>, <paramref name="lines"/>, and <paramref name="alignment"/>.
  /// </summary>
  /// <param name="origin">The origin of the list.</param>
  /// <param name="name">The name of the text list.</param>
  /// <param name="lines">The list lines.</param>
  /// <param name="alignment">The alignment.</param>
  public TextListNode(PointF origin, String name, List<String> lines, int alignment)
  {
    // Shifts the origin 1.75 to the left; getBounds adds twice that, 3.5, to the width. Example:
    // origin x 10 and a widest line of 40 give a box from 8.25 to 51.75.
    super(new PointF(origin.getX() - 1.75f, origin.getY()), name);
    // The list is kept, not copied, so later changes to it show in the bounds.
    this.lines = lines;
    this.alignment = alignment;
  }

  /**
   * Leaves lines null. getBounds needs lines set unless padding is non-empty.
   */
  public TextListNode()
  {
  }

  @Override
  public void accept(NodeVisitor visitor)
  {
    visitor.visitTextList(this);
  }

    /**
   * Gets the font of the text list.
   */
  public Font2 getFont()
  {
    return this.font;
  }

    /**
   * Sets the font of the text list.
   */
  public void setFont(Font2 value)
  {
    this.font = value;
  }

    /**
   * Gets the lines of the text list.
   */
  public List<String> getLines()
  {
    return this.lines;
  }

    /**
   * Sets the lines of the text list.
   */
  public void setLines(List<String> value)
  {
    this.lines = value;
  }

    /**
   * Gets the alignment of the text list.
   */
  public int getAlignment()
  {
    return this.alignment;
  }

    /**
   * Sets the alignment of the text list.
   */
  public void setAlignment(int value)
  {
    this.alignment = value;
  }

    @Override
    public RectF getBounds()
    {
        // A non-empty padding overrides the measured size
        if (!this.padding.isEmpty())
        {
            // Padding is used as the full size, with no 3.5 added.
            return new RectF(this.getOrigin().duplicate(), this.padding.duplicate());
        }

        // Width starts at the font height, and height does too when the list is empty, so an empty
        // list still gets a box one line high and one line-height wide.
        float maxWidth = this.font.getAscent() + this.font.getDescent();
        float totalHeight = this.lines.size() == 0 ? this.font.getAscent() + this.font.getDescent() : 0f;
        for (int i = 0; i < this.lines.size(); i++)
        {
            String line = this.lines.get_Item(i);

            LayoutSize measuredSize = this.font.measure(line).duplicate();

            if (measuredSize.getWidth() > maxWidth)
            {
                maxWidth = measuredSize.getWidth();
            }

            // Heights of all lines are summed.
            totalHeight += measuredSize.getHeight();
        }

        return new RectF(this.getOrigin().duplicate(), new LayoutSize(maxWidth + 3.5f, totalHeight));
    }

  /**
   * Gets the padding.
   */
  public LayoutSize getPadding()
  {
    return this.padding;
  }

  /**
   * Sets the padding.
   */
  public void setPadding(LayoutSize value)
  {
    value.copyTo(this.padding);
  }

  private Font2 font = TextListNode.defaultFont;
  private List<String> lines;
  private int alignment;
  private LayoutSize padding = LayoutSize.EMPTY.duplicate();
  
  /**
   * Created once at class initialization and shared by every node that keeps the default font.
   */
  private static final Font2 defaultFont = new Font2("Times New Roman", 0, 12.0f);
}
