package com.aspose.note.internal.grouping;

/**
 * Elements fitted together into one block.
 */
public class ElementGroup extends Group
{
    /**
     * The part of the group's height that its items leave empty (0 when they fill it).
     */
    public float getSpread()
    {
        float height = getBounds().getHeight();
        if (height <= 0)
        {
            return 0f;
        }
        float filled = 0f;
        for (int i = 0; i < columnCount(); i++)
        {
            filled += GeometryUtil.boundsOf(items.getColumn(i)).getHeight();
        }
        return Math.max(0f, height - filled) / height;
    }
}
