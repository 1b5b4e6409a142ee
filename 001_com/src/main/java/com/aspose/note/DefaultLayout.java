/*
 * A layout whose breakContent returns the item unchanged, so an item taller than the remaining
 * space is kept whole instead of being split.
 */
package com.aspose.note;

import com.aspose.note.internal.geometry.FloatRectangle;
import com.aspose.note.internal.drawing.LayoutSize;

/** A layout that leaves an item which exceeds the limit unbroken. */
class DefaultLayout extends ElementLayout
{
    public DefaultLayout(LayoutSize indents, FloatRectangle margins, float offset)
    {
        // The default limit is the page height minus margins.top and margins.height; for example,
        // 800 - 50 - 30 = 720.
        this(indents.getWidth(), margins.copy(), offset, indents.getHeight() - margins.top - margins.height);
    }

    public DefaultLayout(LayoutSize indents, FloatRectangle margins, float offset, float limit)
    {
        super(indents.getWidth(), margins.copy(), offset, limit);
    }

    @Override
    protected ILayoutItem breakContent(float limit, OutputPage sheet, ILayoutItem content)
    {
        return content;
    }
}
