/*
 * Holds a positioned block of text lines drawn in one font, with an optional fixed size, a list of
 * annotations, a visibility flag and an index. It extends Element, so its origin and label come
 * from there. computeBounds either uses the fixed size or measures the lines with the font.
 * Visitors reach it through visitTextBlock.
 */
package com.aspose.note.internal.content;

import com.aspose.note.system.collections.Generic.List;

public class TextBlock extends Element {

    private com.aspose.note.internal.drawing.Font2 font = DEFAULT_FONT;
    /**
     * Stored by reference, so release clears the caller's list. lineCount is kept apart from this
     * list and is not updated from it.
     */
    private List<String> lines;
    private int lineCount;
    /**
     * Copied from EMPTY so that setSize can write into this instance. An empty size makes
     * computeBounds measure the lines instead.
     */
    private com.aspose.note.internal.drawing.LayoutSize size = com.aspose.note.internal.drawing.LayoutSize.EMPTY.copy();
    
    private List<Annotation> annotations;
    private boolean visible = false;
    private int index = 0;

    /**
     * Font for each block until setFont replaces it, taken from the shared font cache.
     */
    private static final com.aspose.note.internal.drawing.Font2 DEFAULT_FONT = com.aspose.note.internal.fonts.FontCache.getInstance().getFont("Times New Roman",
            12f, 0);

    public TextBlock(com.aspose.note.internal.imageproc.PointF position, String label, List<String> lines, int lineCount) {
        // The position is copied here and again into Element's origin, so later changes to the
        // caller's point do not move the block.
        super(new com.aspose.note.internal.imageproc.PointF(position.getX(), position.getY()), label);
        this.lines = lines;
        this.lineCount = lineCount;
        initElements();
    }

    public TextBlock() {
        initElements();
    }

    private void initElements() {
        annotations = new List<Annotation>();
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitTextBlock(this);
    }

    public com.aspose.note.internal.drawing.Font2 getFont() {
        return font;
    }

    public void setFont(com.aspose.note.internal.drawing.Font2 font) {
        this.font = font;
    }

    public List<String> getLines() {
        return lines;
    }

    public void setLines(List<String> lines) {
        this.lines = lines;
    }
    
    public int getLineCount() {
        return lineCount;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    @Override
    public com.aspose.note.internal.drawing.RectF computeBounds() {
        if (!size.isEmpty()) {
            return new com.aspose.note.internal.drawing.RectF(getOrigin().getX(), getOrigin().getY(), size.getWidth(), size.getHeight());
        } else {
            // Without an explicit size the bounds grow to fit the widest and tallest line.
            float width = font.getSize();
            float height = font.getSize();
            // Width and height start from the font size, so they are never smaller than it. With a
            // 12 point font and lines measuring 80 by 14 and 120 by 14, the result is 123.5 wide
            // (with the 3.5 added below) and 14 high, because height is the tallest single line.
            // lines must be set here, since the no-argument constructor leaves it null.
            for (int i = 0; i < lines.size(); i++) {
                String line = lines.get_Item(i);
                com.aspose.note.internal.drawing.LayoutSize lineSize = font.measureString(line).copy();
                if (lineSize.getWidth() > width) {
                    width = lineSize.getWidth();
                }
                if (lineSize.getHeight() > height) {
                    height = lineSize.getHeight();
                }
            }
            
            return new com.aspose.note.internal.drawing.RectF(getOrigin().copy(), new com.aspose.note.internal.drawing.LayoutSize(width + 3.5f, height));
        }
    }

    public com.aspose.note.internal.drawing.LayoutSize getSize() {
        return size;
    }

    public void setSize(com.aspose.note.internal.drawing.LayoutSize value) {
        // Copies into the existing size, so a LayoutSize obtained from getSize sees the change.
        value.copyTo(size);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void addAnnotation(Annotation annotation) {
        annotations.addItem(annotation);
    }

    public List<Annotation> getAnnotations() {
        return annotations;
    }

    public void setAnnotations(List<Annotation> value) {
        this.annotations = value;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void release() {
        if (released) {
            return;
        }
        if (lines != null)
            lines.clear();
        lines = null;
        font = null;
        super.release();
    }

}
