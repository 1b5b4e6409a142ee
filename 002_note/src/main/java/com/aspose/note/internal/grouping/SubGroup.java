package com.aspose.note.internal.grouping;

/**
 * A block of lines gathered while a directed group is simplified.
 */
public class SubGroup extends Group
{
    /**
     * The average distance from one line's top to the next one's (the line pitch); 0 for a single
     * line.
     */
    public float recompute()
    {
        if (columnCount() < 2)
        {
            return 0f;
        }
        float first = GeometryUtil.boundsOf(items.getColumn(0)).getTop();
        float last = GeometryUtil.boundsOf(items.getColumn(columnCount() - 1)).getTop();
        // With line tops at 100 and 130 across 3 lines, the pitch is (130 - 100) / 2 = 15.
        return (last - first) / (columnCount() - 1);
    }
}
