package com.aspose.note.internal.grouping;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the pointers of a run of elements that will form one text cluster with the element at
 * the start pointer.
 */
public class ClusterBuilder
{
    private PlanePointer start;
    private final List<PlanePointer> pointers = new ArrayList<PlanePointer>();

    public void add(PlanePointer pointer)
    {
        pointers.add(pointer);
    }

    /**
     * Looks at the pointers only; a start set without pointers still counts as empty.
     */
    public boolean isEmpty()
    {
        return pointers.isEmpty();
    }

    public void setStart(PlanePointer start)
    {
        this.start = start;
    }

    /**
     * Clears the start as well, so a reused builder does not keep the previous cluster's start.
     */
    public void clear()
    {
        pointers.clear();
        start = null;
    }

    PlanePointer getStart()
    {
        return start;
    }

    List<PlanePointer> getPointers()
    {
        return pointers;
    }
}
