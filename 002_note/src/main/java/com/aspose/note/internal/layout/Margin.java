package com.aspose.note.internal.layout;

/**
 * The margins of a page: the space kept free on each side, in points.
 */
public class Margin
{
	public float left;
	public float top;
	public float right;
	public float bottom;

	public Margin()
	{
	}

	public Margin(float left, float top, float right, float bottom)
	{
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	/**
	 * The copy has the same four values, and later changes to it leave this margin unchanged.
	 */
	public Margin copy()
	{
		return new Margin(left, top, right, bottom);
	}
}
