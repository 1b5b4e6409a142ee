package com.aspose.note.internal.font2;

/**
 * A character of a font with the glyph the cmap gives it, that glyph's advance width in font units
 * and its number of contours (0 for an empty glyph such as the space).
 */
public class Glyph
{
	private final char charCode;
	private final int index;
	private final int advanceWidth;
	private int contourCount;

	/**
	 * contourCount starts at 0 and is set later by FontLoader.countContours.
	 */
	public Glyph(char charCode, int index, int advanceWidth)
	{
		this.charCode = charCode;
		this.index = index;
		this.advanceWidth = advanceWidth;
	}

	public char getCharCode()
	{
		return charCode;
	}

	public int getIndex()
	{
		return index;
	}

	public int getAdvanceWidth()
	{
		return advanceWidth;
	}

	public int getContourCount()
	{
		return contourCount;
	}

	public void setContourCount(int value)
	{
		this.contourCount = value;
	}
}
