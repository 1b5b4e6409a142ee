/*
 * Holds one item read from a file: a name, a byte reference, an integer set through setNodeType
 * and read back through getIndex, and a colour value. It is created with node type code 30; the
 * reference and the colour both pass through copy() on get and set, so stored values are not
 * shared with callers.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.drawing.Color2;

// Representation of a node item in a file
public class ItemNode extends TypedNode<ObjectHandle>
{
    private String name;
    private ByteArrayWrapper2 reference = new ByteArrayWrapper2();
    private int index;
    private Color2 properties = new Color2();

    public ItemNode(ObjectHandle parent)
    {
        // 30 is the type code this class hands to TypedNode; GroupNode uses 29.
        super(30, parent);
        setProperties(Color2.EMPTY.copy());
    }

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        name = value;
    }

    public ByteArrayWrapper2 getReference()
    {
        return reference.copy();
    }

    public void setReference(ByteArrayWrapper2 value)
    {
        reference = value.copy();
    }

    public int getIndex()
    {
        return index;
    }

    /**
     * Stores into the same field that getIndex returns.
     */
    public void setNodeType(int value)
    {
        index = value;
    }

    public Color2 getProperties()
    {
       return properties.copy();
    }

    public void setProperties(Color2 value)
    {
        properties = value.copy();
    }
}
