package com.aspose.note.internal.layout2;

import com.aspose.note.internal.store.ObjectId;

/**
 * A range of an object's data: the object and the extent numbers that locate it.
 */
public abstract class RangeBase extends ObjectSpaceElement
{
	private final ObjectId paragraphId;
	private final long major;
	private final long minor;
	private final long startIndex;

	protected RangeBase(ObjectId paragraphId, long major, long minor, long startIndex)
	{
		this.paragraphId = paragraphId;
		this.major = major;
		this.minor = minor;
		this.startIndex = startIndex;
	}

	public final ObjectId getParagraphId()
	{
		return paragraphId;
	}

	public final long getMajor()
	{
		return major;
	}

	public final long getMinor()
	{
		return minor;
	}

	public final long getStartIndex()
	{
		return startIndex;
	}

	protected boolean sameAs(RangeBase other)
	{
		if (other == null)
		{
			return false;
		}
		// paragraphId may be null on either side; Objects.equals treats two nulls as equal.
		return java.util.Objects.equals(paragraphId, other.paragraphId) && major == other.major
			&& minor == other.minor && startIndex == other.startIndex;
	}

	@Override
	public boolean equals(Object other)
	{
		// The runtime classes must match, so two different subclasses with the same four values
		// are not equal.
		return other != null && other.getClass() == getClass() && sameAs((RangeBase) other);
	}

	@Override
	public int hashCode()
	{
		// Hashes the same four fields that equals compares, which keeps the two consistent.
		return java.util.Objects.hash(paragraphId, major, minor, startIndex);
	}
}
