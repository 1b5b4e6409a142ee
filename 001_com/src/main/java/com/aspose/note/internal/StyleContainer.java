/*
 * Node carrying one ByteArrayWrapper2 style value that is copied on every get and set, so the node
 * never shares it. StyleContainerReader fills it from property 7572.
 */
package com.aspose.note.internal;

public class StyleContainer extends TypedNode<ObjectHandle>
{
    private ByteArrayWrapper2 style = new ByteArrayWrapper2();

    public StyleContainer(ObjectHandle nodeKey)
    {
        super(31, nodeKey);
    }

    public ByteArrayWrapper2 getStyle()
    {
        return style.copy();
    }

    public void setStyle(ByteArrayWrapper2 value)
    {
        style = value.copy();
    }
}
