/*
 * Holds a byte array exactly as given; getData returns that same array reference, not a copy.
 */
package com.aspose.note.internal.layout2;

public class BinaryData
{
    private final byte[] data;
    
    public BinaryData(byte[] data)
    {
        this.data = data;
    }
    
    public final byte[] getData()
    {
        return this.data;
    }
}
