package com.aspose.note.internal.content;

import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.RectF;

/**
 * A push button form control: its caption, size and font.
 */
public class Drawing extends Element {
    private String title;
    /**
     * Starts as the default LayoutSize. The setter stores a copy of the given size.
     */
    private LayoutSize size = new LayoutSize();
    private Font2 defaultFont;

    @Override
    public void accept(NodeVisitor visitor) {
        // Only visitDrawing is called. No children are visited.
        visitor.visitDrawing(this);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        title = value;
    }

    public LayoutSize getSize() {
        return size;
    }

    public void setSize(LayoutSize value) {
        size = value.copy();
    }

    public Font2 getDefaultFont() {
        return defaultFont;
    }

    public void setDefaultFont(Font2 value) {
        defaultFont = value;
    }

    @Override
    public RectF computeBounds() {
        // The origin and size alone; the title and font do not affect the bounds.
        return new RectF(getOrigin().copy(), size.copy());
    }
}
