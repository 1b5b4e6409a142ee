package com.aspose.note.internal.grouping;

import java.util.List;

/**
 * A path of elements chained one after another (for example the strokes of a ruled line); its
 * segments are the elements in reading order.
 */
public class ItemChain extends Group
{
    /**
     * A segment here is one element, so this count equals elementCount.
     */
    public int segmentCount()
    {
        return countItems();
    }

    public int elementCount()
    {
        return countItems();
    }

    /**
     * The index-th segment as a one-pointer list.
     */
    public PlanePointerList getSegment(int index)
    {
        int left = index;
        for (int i = 0; i < columnCount(); i++)
        {
            int size = items.getColumn(i).size();
            if (left < size)
            {
                PlanePointerList segment = new PlanePointerList();
                segment.add(itemAt(i, left));
                return segment;
            }
            left -= size;
        }
        throw new IndexOutOfBoundsException(String.valueOf(index));
    }

    public void insert(LayoutElement element)
    {
        addElement(element);
    }

    public void insertAll(List<LayoutElement> elements)
    {
        for (LayoutElement element : elements)
        {
            addElement(element);
        }
    }

    public void append(LayoutElement element)
    {
        addElement(element);
    }

    /**
     * Drops the segments whose elements were moved away.
     */
    public void compact()
    {
        // Moved-away elements leave empty groups behind. They stay counted until this runs.
        removeEmptyGroups();
    }

    public boolean hasNoElements()
    {
        return isEmpty();
    }
}
