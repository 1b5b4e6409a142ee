/*
 * Holds one content block node: a live list of ParagraphStyle children, a position, left and top
 * floats, an integer offset, optional start and end Anchor marks, and hidden and locked flags.
 * ContentBlockReader fills it from stored properties and ContentBlockWriter writes it back, and
 * each field maps to one property id in both.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

public class ContentBlock extends TypedNode<ObjectHandle>
{
    /**
     * Final and handed out directly by getItems, so the reader appends children to it in place.
     * The writer always records its count, even when it is zero.
     */
    private final List<ParagraphStyle> items = new List<ParagraphStyle>();
    /**
     * Both accessors copy the value, so the stored position never shares an instance with a
     * caller.
     */
    private com.aspose.note.internal.convert.DateTime position = new com.aspose.note.internal.convert.DateTime();
    private float left;
    private float top;
    private int offset;
    /**
     * Null when the property was absent. The writer then omits it.
     */
    private Anchor startMark;
    private Anchor endMark;
    private boolean hidden;
    private boolean locked;

    public ContentBlock(ObjectHandle nodeKey)
    {
        super(19, nodeKey);
    }

    public com.aspose.note.internal.convert.DateTime getPosition()
    {
        return position.copy();
    }

    public void setPosition(com.aspose.note.internal.convert.DateTime value)
    {
        position = value.copy();
    }

    public IGenericList<ParagraphStyle> getItems()
    {
        return items;
    }

    public float getLeft()
    {
        return left;
    }

    public void setLeft(float value)
    {
        left = value;
    }

    public float getTop()
    {
        return top;
    }

    public void setTop(float value)
    {
        top = value;
    }

    public int getOffset()
    {
        return offset;
    }

    public void setOffset(int value)
    {
        offset = value;
    }

    public Anchor getStartMark()
    {
        return startMark;
    }

    public void setStartMark(Anchor value)
    {
        startMark = value;
    }

    public Anchor getEndMark()
    {
        return endMark;
    }

    public void setEndMark(Anchor value)
    {
        endMark = value;
    }

    public boolean isHidden()
    {
        return hidden;
    }

    public void setHidden(boolean value)
    {
        hidden = value;
    }

    public boolean isLocked()
    {
        return locked;
    }

    public void setLocked(boolean value)
    {
        locked = value;
    }
}
