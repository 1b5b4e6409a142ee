/*
 * Lays layout items out top to bottom across a growing list of columns (OutputPage), each covering
 * its own range of Y values and sharing one page size and one set of margins. `flow` finds the
 * column that holds the item's bottom edge, or starts a new column after the last one.
 * `fillColumn` moves a copy of the item into that column and places it there. If the item does not
 * fit, the subclass's `breakContent` returns the remainder, which goes into further columns until
 * nothing is left. `append` only collects items in the builder list; subclasses supply the
 * splitting and the final column array.
 */
package com.aspose.note;

import com.aspose.note.internal.CollectionHelper;
import com.aspose.note.internal.convert.Predicate;
import com.aspose.note.system.collections.Generic.List;

abstract class FlowLayout {
    private com.aspose.note.internal.geometry.FloatRectangle margins;
    private com.aspose.note.internal.drawing.LayoutSize pageSize;
    private List<OutputPage> columns;
    private LayoutItemList builder;

    protected FlowLayout(com.aspose.note.internal.drawing.LayoutSize size, com.aspose.note.internal.geometry.FloatRectangle margins, float startY) {
        // `createInitialColumns` is static because it runs before this object exists. It makes one
        // column at Y 0 that takes `startY` as its top inset.
        this(createInitialColumns(size, margins, startY), size.copy(), margins.copy());
    }

    protected FlowLayout(List<OutputPage> columns, com.aspose.note.internal.drawing.LayoutSize size, com.aspose.note.internal.geometry.FloatRectangle margins) {
        // Placeholder values, replaced straight away by copies of the arguments, so the caller's
        // size and margins objects are never shared.
        this.margins = new com.aspose.note.internal.geometry.FloatRectangle();
        this.pageSize = new com.aspose.note.internal.drawing.LayoutSize();
        setPageSize(size.copy());
        setMargins(margins.copy());
        setColumns(columns);
        setBuilder(new LayoutItemList());
    }

    protected LayoutItemList getBuilder() {
        return this.builder;
    }

    private void setBuilder(LayoutItemList value) {
        this.builder = value;
    }

    protected com.aspose.note.internal.geometry.FloatRectangle getMargins() {
        return this.margins.copy();
    }

    private void setMargins(com.aspose.note.internal.geometry.FloatRectangle value) {
        this.margins = value.copy();
    }

    protected com.aspose.note.internal.drawing.LayoutSize getPageSize() {
        return this.pageSize.copy();
    }

    private void setPageSize(com.aspose.note.internal.drawing.LayoutSize value) {
        this.pageSize = value.copy();
    }

    protected List<OutputPage> getColumns() {
        return this.columns;
    }

    private void setColumns(List<OutputPage> value) {
        this.columns = value;
    }

    public abstract OutputPage[] toColumnArray();

    protected abstract ILayoutItem breakContent(float availableHeight, OutputPage outputColumn, ILayoutItem layoutItem);

    protected void placeColumn(OutputPage outputColumn, ILayoutItem layoutItem) {
        // Places the item at the column's top-left margin corner, then applies the column's style
        // to it.
        layoutItem.setLocation(new com.aspose.note.internal.imageproc.PointF(outputColumn.getMargins().left, outputColumn.getMargins().top));
        layoutItem.applyStyle(outputColumn);
    }

    public void append(ILayoutItem layoutItem) {
        getBuilder().add(layoutItem);
    }

    public void flow(final ILayoutItem layoutItem) {
        // Column whose vertical range contains the bottom of the item
        OutputPage outputColumn = CollectionHelper.find(getColumns(), new Predicate<OutputPage>() {
            @Override
            public boolean test(OutputPage item) {
                // Half-open range [startY, endY): with columns 0–800 and 800–1600, an item whose
                // bottom is exactly 800 lands in the second column.
                return item.getEndY() > layoutItem.getBottom() && item.getStartY() <= layoutItem.getBottom();
            }
        });
        ILayoutItem currentLayoutItem;
        if (outputColumn == null) {
            // No column holds the bottom, so a new one starts where the last column ends. The
            // constructor always creates one column, so the list is never empty here.
            OutputPage lastOutputColumn = getColumns().get_Item(getColumns().size() - 1);
            currentLayoutItem = startColumn(layoutItem, lastOutputColumn.getEndY());
        } else {
            currentLayoutItem = fillColumn(outputColumn, layoutItem);
        }
        // Each remainder returned by `fillColumn` opens another column starting at the remainder's
        // bottom. The loop ends once a column takes the rest without breaking it.
        while (currentLayoutItem != null) {
            currentLayoutItem = startColumn(currentLayoutItem, currentLayoutItem.getBottom());
        }
    }

    private ILayoutItem startColumn(ILayoutItem layoutItem, float startY) {
        OutputPage outputColumn = new OutputPage(getPageSize().copy(), startY, getMargins().copy());
        getColumns().addItem(outputColumn);
        return fillColumn(outputColumn, layoutItem);
    }

    private ILayoutItem fillColumn(OutputPage outputColumn, ILayoutItem layoutItem) {
        // The copy keeps the caller's item unmoved. Its location is shifted by minus the column
        // start, into the column's own coordinates.
        ILayoutItem currentLayoutItem = layoutItem.copy();
        currentLayoutItem.setLocation(new com.aspose.note.internal.imageproc.PointF(0.0f, -1.0f * outputColumn.getStartY()));
        // The space left is page height minus top and bottom margins minus the item's top. A
        // negative value is the overflow: with item height 300 and available -100, `breakContent`
        // is asked for 200.
        float availableHeight = getPageSize().getHeight() - outputColumn.getMargins().bottom - outputColumn.getMargins().top - currentLayoutItem.getTop();
        if (availableHeight < 0.0f) {
            ILayoutItem continuationItem = breakContent(currentLayoutItem.getSize().getHeight() + availableHeight, outputColumn, currentLayoutItem);
            if (continuationItem != null) {
                // The remainder is moved to this column's start. If `breakContent` returns null,
                // the whole item is placed in this column even though it overflows.
                continuationItem.setLocation(new com.aspose.note.internal.imageproc.PointF(0.0f, outputColumn.getStartY()));
                return continuationItem;
            }
        }
        placeColumn(outputColumn, currentLayoutItem);
        return null;
    }

    /**
     * The first column's rectangle is built from `gap` plus the left, right and bottom of
     * `margins`, so `margins.top` is not used.
     */
    private static List<OutputPage> createInitialColumns(com.aspose.note.internal.drawing.LayoutSize size, com.aspose.note.internal.geometry.FloatRectangle margins, float gap) {
        List<OutputPage> items = new List<OutputPage>();
        items.add(new OutputPage(size.copy(), 0.0f, new com.aspose.note.internal.geometry.FloatRectangle(gap, margins.left, margins.right, margins.bottom)));
        return items;
    }
}
