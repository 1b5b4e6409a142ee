/*
 * Node with an integer width and height, both starting at zero. They map to properties 7554 and
 * 13451 in ExtentBlockReader and ExtentBlockWriter.
 */
package com.aspose.note.internal;

public class ExtentBlock extends TypedNode<ObjectHandle>
{
    private int width;
    private int height;

    public ExtentBlock(ObjectHandle keyOfElement)
    {
        super(4, keyOfElement);
    }

    public ExtentBlock(ObjectHandle keyOfElement, int width, int height)
    {
        this(keyOfElement);
        setWidth(width);
        setHeight(height);
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int value)
    {
        width = value;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int value)
    {
        height = value;
    }
}
