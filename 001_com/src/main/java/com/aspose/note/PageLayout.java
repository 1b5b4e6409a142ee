/*
 * Describes a page as a size, a margin rectangle and a gap value, each kept as a private copy.
 * Factory methods build the two preset page sizes, and every getter returns a fresh copy, so
 * callers cannot change the layout after it is built.
 */
package com.aspose.note;

class PageLayout {
    private com.aspose.note.internal.geometry.FloatRectangle margins;
    private com.aspose.note.internal.drawing.LayoutSize pageSize;
    private float gap;

    public PageLayout(com.aspose.note.internal.drawing.LayoutSize pageSize, com.aspose.note.internal.geometry.FloatRectangle margins) {
        // With no explicit gap, the margins' top value is used as the gap.
        this(pageSize.copy(), margins.copy(), margins.top);
    }

    public PageLayout(com.aspose.note.internal.drawing.LayoutSize pageSize, com.aspose.note.internal.geometry.FloatRectangle margins, float gap) {
        this.margins = new com.aspose.note.internal.geometry.FloatRectangle();
        this.pageSize = new com.aspose.note.internal.drawing.LayoutSize();
        setGap(gap);
        setMargins(margins.copy());
        setPageSize(pageSize.copy());
    }

    /**
     * Fixed width, height and margins with a gap of 21. It differs from `createLetterLayout` only
     * in its size and the third margin value (3 versus 25).
     */
    public static PageLayout createA4Layout() {
        float width = 595.25f;
        float height = 841.85f;
        com.aspose.note.internal.geometry.FloatRectangle margins = new com.aspose.note.internal.geometry.FloatRectangle(36.0f, 35.0f, 3.0f, 36.5f);
        return new PageLayout(new com.aspose.note.internal.drawing.LayoutSize(width, height), margins.copy(), 21.0f);
    }

    public static PageLayout createLetterLayout() {
        float width = 612.0f;
        float height = 792.0f;
        com.aspose.note.internal.geometry.FloatRectangle margins = new com.aspose.note.internal.geometry.FloatRectangle(36.0f, 35.0f, 25.0f, 36.5f);
        return new PageLayout(new com.aspose.note.internal.drawing.LayoutSize(width, height), margins.copy(), 21.0f);
    }

    public float getGap() {
        return this.gap;
    }

    private void setGap(float value) {
        this.gap = value;
    }

    /**
     * Returns a copy, so changing the result leaves this layout untouched; the same holds for
     * `getPageSize`.
     */
    public com.aspose.note.internal.geometry.FloatRectangle getMargins() {
        return this.margins.copy();
    }

    private void setMargins(com.aspose.note.internal.geometry.FloatRectangle value) {
        this.margins = value.copy();
    }

    public com.aspose.note.internal.drawing.LayoutSize getPageSize() {
        return this.pageSize.copy();
    }

    private void setPageSize(com.aspose.note.internal.drawing.LayoutSize value) {
        this.pageSize = value.copy();
    }
}
