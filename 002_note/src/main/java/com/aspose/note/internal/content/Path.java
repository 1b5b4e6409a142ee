package com.aspose.note.internal.content;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.RectF;

/**
 * A text field form control: its value (plain and rich), size, font, colour, line height and
 * limits.
 */
public class Path extends Element {
    private boolean richText;
    private int maxLength;
    /**
     * The colour starts as EMPTY rather than null.
     */
    private Color2 fontColor = Color2.EMPTY;
    private boolean multiline;
    private float lineHeight;
    private LayoutSize size = new LayoutSize();
    private String value;
    private String plainText;
    private Font2 defaultFont;

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitPath(this);
    }

    public boolean isRichText() { return richText; }
    public void setRichText(boolean v) { richText = v; }
    public int getMaxLength() { return maxLength; }
    public void setMaxLength(int v) { maxLength = v; }
    public Color2 getFontColor() { return fontColor; }
    public void setFontColor(Color2 v) { fontColor = v; }
    public boolean isMultiline() { return multiline; }
    public void setMultiline(boolean v) { multiline = v; }
    public float getLineHeight() { return lineHeight; }
    public void setLineHeight(float v) { lineHeight = v; }
    public LayoutSize getSize() { return size; }
    /**
     * The size is copied, so later changes to the caller's object leave the field alone; getSize
     * hands out the held object itself.
     */
    public void setSize(LayoutSize v) { size = v.copy(); }
    public String getValue() { return value; }
    public void setValue(String v) { value = v; }
    public String getPlainText() { return plainText; }
    public void setPlainText(String v) { plainText = v; }
    public Font2 getDefaultFont() { return defaultFont; }
    public void setDefaultFont(Font2 v) { defaultFont = v; }

    @Override
    public RectF computeBounds() {
        // The bounds are built from copies of the origin and size, so changing the rectangle does
        // not move or resize the field.
        return new RectF(getOrigin().copy(), size.copy());
    }
}
