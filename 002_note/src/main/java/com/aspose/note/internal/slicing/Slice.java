package com.aspose.note.internal.slicing;

import java.util.ArrayList;
import java.util.List;

/**
 * A box of the page's slice tree (bounded by its four sides) that is cut into child slices along one
 * direction: side by side (horizontal) or one above the other. Separator slices stand for the gaps;
 * a slice that is not splittable must be kept whole.
 */
public class Slice
{
    /**
     * The values getDirection returns: HORIZONTAL for side-by-side children, VERTICAL for stacked
     * ones.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Edge left;
    private final Edge top;
    private final Edge right;
    private final Edge bottom;
    private final boolean horizontal;
    private boolean separator;
    /**
     * A slice is splittable and not a separator until told otherwise.
     */
    private boolean splittable = true;
    private final List<Slice> children = new ArrayList<Slice>();

    public Slice(Edge left, Edge top, Edge right, Edge bottom, boolean horizontal)
    {
        // The sides are kept as given, not copied.
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.horizontal = horizontal;
    }

    public int getDirection()
    {
        return horizontal ? HORIZONTAL : VERTICAL;
    }

    public void setSeparator(boolean separator)
    {
        this.separator = separator;
    }

    public void setSplittable(boolean splittable)
    {
        this.splittable = splittable;
    }

    public void addChild(Slice child)
    {
        children.add(child);
    }
}
