package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.RectF;

/**
 * A text input field on a page: the box it takes, its text (plain lines and the value, which may
 * be rich text), the font and colour it is shown in and the most characters it takes (0 for no
 * limit).
 */
public class TextBoxNode extends ShapeNode {
    private final LayoutSize size;
    private final String value;
    private final String lines;
    private final boolean richText;
    private final Font2 font;
    private final Color2 textColor;
    private final int maxLength;

    public TextBoxNode(RectF bounds, String value, String lines, boolean richText, Font2 font, Color2 textColor,
            int maxLength) {
        // The base class keeps only the origin, so the size is held here and getBounds rebuilds
        // the box from both.
        super(bounds.getLocation(), "");
        this.size = bounds.getSize();
        this.value = value;
        this.lines = lines;
        this.richText = richText;
        this.font = font;
        this.textColor = textColor;
        this.maxLength = maxLength;
    }

    @Override
    public RectF getBounds() {
        // Built from copy() of origin and size on every call, so each caller gets a new rectangle.
        return new RectF(getOrigin().copy(), size.copy());
    }

    public String getValue() {
        return value;
    }

    /** The text as plain lines. */
    public String getLines() {
        return lines;
    }

    public boolean isRichText() {
        return richText;
    }

    public Font2 getFont() {
        return font;
    }

    public Color2 getTextColor() {
        return textColor;
    }

    public int getMaxLength() {
        return maxLength;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        // Double dispatch: the visitor chooses its own text box handler.
        visitor.visitTextBoxNode(this);
    }
}
