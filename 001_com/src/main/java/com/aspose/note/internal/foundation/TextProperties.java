package com.aspose.note.internal.foundation;

import com.aspose.note.internal.convert.DateTime;

/**
 * Holds font names per script and style, which start null. Also holds three DateTime values:
 * paragraph spacing, line spacing and indentation.
 */
public class TextProperties
{
	private String asciiFont;

	private String eastAsiaFont;

	private String complexScriptFont;

	private String hAnsiFont;

	private String symbolFont;

	private String bidiFont;

	private String italicFont;

	private String boldFont;

	private String outlineFont;

	private String shadowFont;

	/**
	 * Each field starts from DEFAULT_VALUE.copy() rather than DEFAULT_VALUE itself, because the
	 * getters hand out the stored object.
	 */
	private DateTime paragraphSpacing = DateTime.DEFAULT_VALUE.copy();

	private DateTime lineSpacing = DateTime.DEFAULT_VALUE.copy();

	private DateTime indentation = DateTime.DEFAULT_VALUE.copy();


	/**
	 * Gets the ascii font.
	 */
	public String getAsciiFont()
	{
		return asciiFont;
	}

	/**
	 * Sets the ascii font.
	 */
	public void setAsciiFont(String value)
	{
		asciiFont = value;
	}

	///
	/// <summary>
	/// Gets the east asia font.
	/// </summary>
	///
	public String getEastAsiaFont()
	{
		return eastAsiaFont;
	}

	///
	/// <summary>
	/// Sets the east asia font.
	/// </summary>
	///
	public void setEastAsiaFont(String value)
	{
		eastAsiaFont = value;
	}

	///
	/// <summary>
	/// Gets the complex script font.
	/// </summary>
	///
	public String getComplexScriptFont()
	{
		return complexScriptFont;
	}

	///
	/// <summary>
	/// Sets the complex script font.
	/// </summary>
	///
	public void setComplexScriptFont(String value)
	{
		complexScriptFont = value;
	}

	/**
	 * Gets the h ansi font.
	 */
	public String getHAnsiFont()
	{
		return hAnsiFont;
	}

	/**
	 * Sets the h ansi font.
	 */
	public void setHAnsiFont(String value)
	{
		hAnsiFont = value;
	}

	///
	/// <summary>
	/// Gets symbol font.
	/// </summary>
	///
	public String getSymbolFont()
	{
		return symbolFont;
	}

	///
	/// <summary>
	/// Sets symbol font.
	/// </summary>
	///
	public void setSymbolFont(String value)
	{
		symbolFont = value;
	}

	///
	/// <summary>
	/// Gets the bidi font.
	/// </summary>
	///
	public String getBidiFont()
	{
		return bidiFont;
	}

	///
	/// <summary>
	/// Sets the bidi font.
	/// </summary>
	///
	public void setBidiFont(String value)
	{
		bidiFont = value;
	}

	/**
	 * Gets the italic font.
	 */
	public String getItalicFont()
	{
		return italicFont;
	}

	/**
	 * Sets the italic font.
	 */
	public void setItalicFont(String value)
	{
		italicFont = value;
	}

	/**
	 * Gets the bold font.
	 */
	public String getBoldFont() {
		return boldFont;
	}

	/**
	 * Sets the bold font.
	 */
	public void setBoldFont(String value) {
		boldFont = value;
	}

	///
	/// <summary>
	/// Gets the outline font.
	/// </summary>
	///
	public String getOutlineFont()
	{
		return outlineFont;
	}

	///
	/// <summary>
	/// Sets the outline font.
	/// </summary>
	///
	public void setOutlineFont(String value)
	{
		outlineFont = value;
	}

	///
	/// <summary>
	/// Gets the shadow font.
	/// </summary>
	///
	public String getShadowFont()
	{
		return shadowFont;
	}

	///
	/// <summary>
	/// Sets the shadow font.
	/// </summary>
	///
	public void setShadowFont(String value)
	{
		shadowFont = value;
	}

	///
	/// <summary>
	/// Gets the paragraph spacing.
	/// </summary>
	///
	public DateTime getParagraphSpacing()
	{
		return paragraphSpacing;
	}

	///
	/// <summary>
	/// Copies the given value into the paragraph spacing.
	/// </summary>
	///
	public void applyParagraphSpacing(DateTime target)
	{
		target.copyTo(paragraphSpacing);
	}

	///
	/// <summary>
	/// Gets the line spacing.
	/// </summary>
	///
	public DateTime getLineSpacing()
	{
		return lineSpacing;
	}

	///
	/// <summary>
	/// Copies the given value into the line spacing.
	/// </summary>
	///
	public void applyLineSpacing(DateTime target)
	{
		target.copyTo(lineSpacing);
	}

	///
	/// <summary>
	/// Gets the indentation.
	/// </summary>
	///
	public DateTime getIndentation()
	{
		return indentation;
	}

	///
	/// <summary>
	/// Copies the given value into the indentation.
	/// </summary>
	///
	public void applyIndentation(DateTime target)
	{
		target.copyTo(indentation);
	}
}
