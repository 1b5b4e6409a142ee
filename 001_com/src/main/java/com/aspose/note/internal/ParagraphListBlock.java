/*
 * Node for a list block. It holds inlined child handles in stored order, a bounding box and
 * padding of the DateTime type, and an optional list style record. ParagraphListBlockReader fills
 * it.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

public class ParagraphListBlock extends TypedNode<ObjectHandle>
{
    /**
     * Returned live, so the reader appends handles here in the order it dequeues them.
     */
    private final List<ObjectHandle> children = new List<ObjectHandle>();
    private com.aspose.note.internal.convert.DateTime boundingBox = new com.aspose.note.internal.convert.DateTime();
    /**
     * Null unless the reader resolved property 7545 to a StyleNameRecord.
     */
    private StyleNameRecord listStyle;
    private com.aspose.note.internal.convert.DateTime padding = new com.aspose.note.internal.convert.DateTime();

    public ParagraphListBlock(ObjectHandle nodeKey)
    {
        super(6, nodeKey);
    }

    public IGenericList<ObjectHandle> getChildren()
    {
        return children;
    }

    /**
     * The getters and setters copy, so callers never share the stored instance.
     */
    public com.aspose.note.internal.convert.DateTime getBoundingBox()
    {
        return boundingBox.copy();
    }

    public void setBoundingBox(com.aspose.note.internal.convert.DateTime value)
    {
        boundingBox = value.copy();
    }

    public StyleNameRecord getListStyle()
    {
        return listStyle;
    }

    public void setListStyle(StyleNameRecord value)
    {
        listStyle = value;
    }

    public com.aspose.note.internal.convert.DateTime getPadding()
    {
        return padding.copy();
    }

    public void setPadding(com.aspose.note.internal.convert.DateTime value)
    {
        padding = value.copy();
    }
}
