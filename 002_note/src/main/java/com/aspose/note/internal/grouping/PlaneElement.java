package com.aspose.note.internal.grouping;

/**
 * Elements of consecutive lines chained into one block, from the top one down.
 */
public class PlaneElement extends Group
{
    public PlaneElement(PlanePointer first)
    {
        addElement(first.getElement());
    }

    /**
     * The pointer to the index-th element of the chain (top to bottom, left to right).
     */
    public PlanePointer get(int index)
    {
        int left = index;
        for (int i = 0; i < columnCount(); i++)
        {
            int size = items.getColumn(i).size();
            if (left < size)
            {
                return itemAt(i, left);
            }
            left -= size;
        }
        throw new IndexOutOfBoundsException(String.valueOf(index));
    }
}
