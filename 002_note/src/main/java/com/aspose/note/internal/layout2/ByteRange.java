package com.aspose.note.internal.layout2;

/**
 * A range of bytes: offset and length.
 */
public class ByteRange
{
	private final long offset;
	private final long length;

	/**
	 * Neither value is checked; negative values are kept as given.
	 */
	public ByteRange(long offset, long length)
	{
		this.offset = offset;
		this.length = length;
	}

	public long getOffset()
	{
		return offset;
	}

	public long getLength()
	{
		return length;
	}
}
