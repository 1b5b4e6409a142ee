package com.aspose.note.internal.layout2;

/**
 * A byte array object of the stream: its bytes.
 */
public class ObjectSpaceData
{
	private final byte[] bytes;

	public ObjectSpaceData(byte[] bytes)
	{
		// The array is held as passed, not copied; later changes to it show through getBytes.
		this.bytes = bytes;
	}

	public byte[] getBytes()
	{
		return bytes;
	}
}
