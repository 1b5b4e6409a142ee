package com.aspose.note.internal.binformat;

/**
 * A plain offset and length in the file, for data that follows in place rather than through a
 * chunk reference.
 */
public class ChunkLocation implements ParseContext
{
	private final long offset;

	private final long length;

	public ChunkLocation(long offset, long length)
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

	@Override
	public boolean isNil()
	{
		// A plain location always stands for real bytes, so it is never nil or zero, even with
		// length 0.
		return false;
	}

	@Override
	public boolean isZero()
	{
		return false;
	}

	@Override
	public ChunkLocation getLocation()
	{
		// Both views are the same object: offset and length come from one place.
		return this;
	}

	@Override
	public ChunkLocation getRange()
	{
		return this;
	}
}
