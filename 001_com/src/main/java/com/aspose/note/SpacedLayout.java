/*
 * A layout that splits an item at the limit: breakContent places a copy of the item, bounded by a
 * box starting at its bottom edge, into the target page and returns another copy.
 */
package com.aspose.note;

import com.aspose.note.internal.geometry.FloatRectangle;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing.LayoutSize;

/**
 * A layout that places the part of an item below the given limit into the target.
 */
class SpacedLayout extends ElementLayout
{
    public SpacedLayout(LayoutSize pageSize, FloatRectangle margins, float space)
    {
        // The default limit is the page height minus margins.top and margins.height; for example,
        // 800 - 50 - 30 = 720.
        this(pageSize, margins.copy(), space, pageSize.getHeight() - margins.top - margins.height);
    }

    public SpacedLayout(LayoutSize pageSize, FloatRectangle margins, float space, float limit)
    {
        super(pageSize, margins.copy(), space, limit);
    }

    @Override
    protected ILayoutItem breakContent(float limit, OutputPage target, ILayoutItem item)
    {
        // The box starts at the item's x and bottom edge, takes the item's width and uses the
        // limit as its height. For example, x 10, bottom 300, width 200 and limit 720 give a 200
        // by 720 box at (10, 300).
        RectF outline = new RectF(item.getLocation().getX(), item.getBottom(), item.getSize().getWidth(), limit);
        this.placeColumn(target, new BoundsDecorator(item.copy(), outline.toBounds()));
        return item.copy();
    }
}
