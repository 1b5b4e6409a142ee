/*
 * Holds a node's name, level, Color2 transform and guid, set once in the constructor because every
 * setter is private. The transform and guid pass through copy() both when stored and when
 * returned, so callers get what copy() produces rather than the stored field.
 */
package com.aspose.note;

import com.aspose.note.internal.ByteArrayWrapper2;
import com.aspose.note.internal.drawing.Color2;

/**
 * The common descriptor of a notebook node.
 */
class NodeInfo
{
    private String             name;
    private Color2             transform = new Color2();
    private int                level;
    private ByteArrayWrapper2   guid      = new ByteArrayWrapper2();

    /**
     * transform and guid must not be null, since copy() is called on them. The initial values in
     * the field declarations are always replaced here.
     */
    public NodeInfo(String name, Color2 transform, int level, ByteArrayWrapper2 guid)
    {
        this.setName(name);
        this.setTransform(transform.copy());
        this.setLevel(level);
        this.setGuid(guid.copy());
    }

    public String getName()
    {
        return this.name;
    }

    private void setName(String value)
    {
        this.name = value;
    }

    public Color2 getTransform()
    {
        return this.transform.copy();
    }

    private void setTransform(Color2 value)
    {
        this.transform = value.copy();
    }

    public int getLevel()
    {
        return this.level;
    }

    private void setLevel(int value)
    {
        this.level = value;
    }

    public ByteArrayWrapper2 getGuid()
    {
        return this.guid.copy();
    }

    private void setGuid(ByteArrayWrapper2 value)
    {
        this.guid = value.copy();
    }
}
