/*
 * Holds a byte array and returns that same array reference from getBytes.
 */
package com.aspose.note.internal.binformat;

public class RawData
{
	public RawData(byte[] data)
	{
		this.bytes = data;
	}

	private final byte[] bytes;

	public byte[] getBytes()
	{
		return bytes;
	}

}
