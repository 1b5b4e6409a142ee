package com.aspose.note.internal;

import com.aspose.note.internal.convert.ObjectUtil;

/**
 * A layout alignment as PropertyConverter.getAnchor reads it from 32 bits and
 * RecordFactory2.borderProperty writes it back: the 3-bit edge alignment (bits 0-2), the left
 * centre flag (bit 3), the vertical page margin flag (bit 16), the horizontal page margin flag
 * (bit 19) and the top bit, stored inverted as the body-left flag. getByte0..getByte3 give the
 * four fields in that order and isNone the body-left flag, so a written value reads back equal.
 */
public class Anchor
{
	private byte edgeAlignment;

	private byte leftCenter;

	private byte pageMarginVertical;

	private byte pageMarginHorizontal;

	private boolean bodyLeft;

	public void setEdgeAlignment(byte value)
	{
		edgeAlignment = value;
	}

	public void setLeftCenter(byte value)
	{
		leftCenter = value;
	}

	public void setPageMarginVertical(byte value)
	{
		pageMarginVertical = value;
	}

	public void setPageMarginHorizontal(byte value)
	{
		pageMarginHorizontal = value;
	}

	public void setBodyLeft(boolean value)
	{
		bodyLeft = value;
	}

	public byte getByte0()
	{
		return edgeAlignment;
	}

	public byte getByte1()
	{
		return leftCenter;
	}

	public byte getByte2()
	{
		return pageMarginVertical;
	}

	public byte getByte3()
	{
		return pageMarginHorizontal;
	}

	public boolean isNone()
	{
		return bodyLeft;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectUtil.referenceEquals(this, obj))
		{
			return true;
		}
		Anchor other = Casts.as(obj, Anchor.class);
		// Compares all five fields, the same ones hashCode mixes, so equal anchors hash equal.
		return other != null && edgeAlignment == other.edgeAlignment && leftCenter == other.leftCenter
			&& pageMarginVertical == other.pageMarginVertical && pageMarginHorizontal == other.pageMarginHorizontal
			&& bodyLeft == other.bodyLeft;
	}

	@Override
	public int hashCode()
	{
		// Bytes widen with their sign, so a negative field sets high bits. Each step is (result *
		// 397) ^ field, since * binds tighter than ^. With all fields zero and body-left set, the
		// hash is 1.
		int result = edgeAlignment;
		result = result * 397 ^ leftCenter;
		result = result * 397 ^ pageMarginVertical;
		result = result * 397 ^ pageMarginHorizontal;
		return result * 397 ^ (bodyLeft ? 1 : 0);
	}
}
