package com.aspose.note.internal.structures;

/**
 * The data of a packed file, without its trailing checksum.
 */
public class PackedFileData
{
	private final byte[] data;

	/**
	 * The array is kept as given, not copied.
	 */
	public PackedFileData(byte[] data)
	{
		this.data = data;
	}

	public byte[] getData()
	{
		return data;
	}
}
