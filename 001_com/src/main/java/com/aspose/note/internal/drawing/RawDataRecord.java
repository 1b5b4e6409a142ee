package com.aspose.note.internal.drawing;

import java.io.IOException;

/** Represents a raw metafile record. */
final class RawDataRecord extends Record
{
	/** Returns the raw bytes of the record. */
	byte[] rawBytes;

    /** Gets the metafile record type. */
	@Override 
	public int getType() { return 0x00F7; }

    /** 
     * Returns the size of the metafile record as number of bytes.
     * 
     * @return The size of the metafile record as number of bytes.
     */
	@Override 
	public int getSize() { return rawBytes.length; }

    /** 
     * Reads the metafile record data from the specified array of bytes.
     * 
     * @param data  The byte array with metafile data to read. 
     */
	@Override 
	public void read(byte[] data, int start, int recordSize) throws MetafileException, IOException
	{
		// Copies exactly recordSize bytes from start. A negative recordSize throws when the array
		// is created, and data must hold start + recordSize bytes.
		rawBytes = new byte[recordSize];

		for (int i = 0; i < recordSize; i++)
			rawBytes[i] = data[start + i];
	}

    /** 
     * Writes the metafile record data to the specified array of bytes.
     * 
     * @param data  The byte array to which metafile data is written.
     * @return  The offset after the written data.
     */
	@Override 
	public int write(byte[] data, int start)
	{
        for (int i = 0; i < rawBytes.length; i++)
        {
            data[start + i] = rawBytes[i];
        }

        // getSize and the returned offset both use the stored byte count, so the body is written
        // back byte for byte.
        return start + rawBytes.length;
    }

    /** 
     * Renders the metafile.
     * 
     * @param target  The metafile.
     * @param context  The rendering context.
     * @param level  The level from which the rendering is done.
     */
	@Override 
	public void render(RenderTarget target, RenderContext context, int level) throws MetafileException
	{
		// The raw bytes are added to the target as a generic object entry.
		target.addObject((Object) rawBytes);
		super.render(target, context, level);
	}

}
