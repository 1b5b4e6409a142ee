/*
 * Flow layout that fills page columns with layout items and splits an item that does not fit.
 * toColumnArray feeds every item, ordered by bottom edge, to flow and returns the columns;
 * breakContent places the part that fits into the column and returns the remainder for the next
 * one.
 */
package com.aspose.note;

import com.aspose.note.system.collections.Generic.List;

class ItemArrayBuilder extends FlowLayout
{
    public ItemArrayBuilder(com.aspose.note.internal.drawing.LayoutSize pageSize, com.aspose.note.internal.geometry.FloatRectangle margins, float pageSpacing) {
        super(pageSize.copy(), margins.copy(), pageSpacing);
    }

    public ItemArrayBuilder(List<OutputPage> columns, com.aspose.note.internal.drawing.LayoutSize pageSize, com.aspose.note.internal.geometry.FloatRectangle margins) {
        super(columns, pageSize.copy(), margins.copy());
    }

    @Override
    public OutputPage[] toColumnArray() {
        for (ILayoutItem item : getBuilder().getSortedItems()) {
            flow(item);
        }
        return getColumns().toArray(new OutputPage[0]);
    }

    @Override
    protected ILayoutItem breakContent(float availableHeight, OutputPage column, ILayoutItem item) {
        // The fitting part starts at the item's bottom and spans availableHeight: bottom 100 with
        // 30 available gives a piece from 100 to 130.
        com.aspose.note.internal.drawing.RectF breakBounds = new com.aspose.note.internal.drawing.RectF(
                item.getLocation().getX(),
                item.getBottom(),
                item.getSize().getWidth(),
                availableHeight);

        // Both pieces wrap copies of the item, each with its own bounds.
        placeColumn(column, new BoundsDecorator(item.copy(), breakBounds.copy()));

        // The rest starts where the fitting part ends and keeps the leftover height: for height
        // 50, it starts at 100 + 30 = 130 and is 50 - 30 = 20 high.
        com.aspose.note.internal.drawing.RectF restBounds = new com.aspose.note.internal.drawing.RectF(
                item.getLocation().getX(),
                item.getBottom() + availableHeight,
                breakBounds.getWidth(),
                item.getSize().getHeight() - availableHeight);

        return new BoundsDecorator(item.copy(), restBounds.copy());
    }
}
