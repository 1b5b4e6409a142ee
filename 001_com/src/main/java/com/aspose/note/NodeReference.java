package com.aspose.note;

import com.aspose.note.internal.ByteArrayWrapper2;

class NodeReference
{
    private String path;
    private int type;
    private ByteArrayWrapper2 guid = new ByteArrayWrapper2();

    /**
     * Creates an instance of NodeReference.
     *
     * @param path The path.
     */
    public NodeReference(String path)
    {
        setPath(path);
    }

    /**
     * The path.
     *
     * @return The path.
     */
    public String getPath()
    {
        return path;
    }

    /**
     * The path.
     *
     * @param value The path.
     */
    private void setPath(String value)
    {
        path = value;
    }

    /**
     * The type.
     *
     * @return The type.
     */
    public int getType()
    {
        return type;
    }

    /**
     * The type.
     *
     * @param value The type.
     */
    public void setType(int value)
    {
        type = value;
    }

    /**
     * The guid.
     *
     * @return The guid.
     */
    public ByteArrayWrapper2 getGuid()
    {
        return guid.copy();
    }

    /**
     * The guid.
     *
     * @param value The guid.
     */
    public void setGuid(ByteArrayWrapper2 value)
    {
        guid = value.copy();
    }
}
