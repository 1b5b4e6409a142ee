package com.aspose.note.internal.grouping;

import com.aspose.note.internal.drawing.RectF;

/**
 * Pointers picked out of a group by a query; arrange keeps them in one of the orders of
 * PlanePointerComparers (reversed when asked).
 */
public class Selection extends PlanePointerList
{
    public Selection()
    {
    }

    public Selection(int order, boolean reverse)
    {
        arrange(order, reverse);
    }

    public void arrange(int order, boolean reverse)
    {
        // Skips the sort for an empty selection.
        if (!isEmpty())
        {
            sortBy(order, reverse);
        }
    }

    /**
     * Adds the pointer unless it is in the selection already.
     */
    public void addUnique(PlanePointer pointer)
    {
        // Uniqueness is by slot (PlanePointer.equals). Each add scans the whole selection.
        if (!contains(pointer))
        {
            add(pointer);
        }
    }

    public void replaceWith(PlanePointerList other)
    {
        // Without this guard, clearing self would also empty the source, and nothing would be
        // added back.
        if (other == this)
        {
            return;
        }
        clear();
        addAll(other);
    }

    public RectF getBounds()
    {
        return getExtent();
    }

    public boolean isBlank()
    {
        return isEmpty();
    }
}
