package com.aspose.note.internal.grouping;

import com.aspose.note.internal.slicing.Slice;

/**
 * A group packed into a slice of the page's slice tree.
 */
public class WrappedGroup extends Group
{
    private final Slice slice;

    /**
     * Fixed for the group's life.
     */
    public WrappedGroup(Slice slice)
    {
        this.slice = slice;
    }

    public Slice getSlice()
    {
        return slice;
    }
}
