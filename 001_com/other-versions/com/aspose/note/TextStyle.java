package com.aspose.note;

import java.awt.Color;

/**
 * Stylistic formatting information (e.g. font size, color, etc.)
 * about a run of text.
 */
public final class TextStyle implements Cloneable
{
	private boolean bold;
	private boolean italic;
	private boolean underline;
	private boolean strikethrough;
	private boolean superscript;
	private boolean subscript;
	private String fontName;
	private int fontSize;
	private com.aspose.note.internal.font3.Color2 fontColor = new com.aspose.note.internal.font3.Color2();
	private com.aspose.note.internal.font3.Color2 highlight = new com.aspose.note.internal.font3.Color2();
	private boolean mathFormatting;
	private boolean hyperlink;
	private String hyperlinkAddress;
	private boolean hidden;
	private int runIndex;
	private int languageId;
	private String styleId;

	/**
	 * Creates a new instance of {@link TextStyle} class.
	 */
	public TextStyle()
	{
		// 1033: English (United States)
		setLanguageId(1033);
	}

	/**
	 * Gets boolean flag to specify whether a run of text has bold
	 * formatting or not.
	 * @return {@code true} if a run of text has bold formatting;
	 * otherwise {@code false}
	 */
	public boolean isBold()
	{
		return bold;
	}

	/**
	 * Sets boolean flag to specify whether a run of text has bold
	 * formatting or not.
	 * @param value {@code true} if a run of text has bold formatting;
	 * otherwise {@code false}
	 */
	public void setBold(boolean value)
	{
		bold = value;
	}

	/**
	 * Gets boolean flag to specify whether a run of text has italic
	 * formatting or not.
	 * @return {@code true} if a run of text has italic formatting;
	 * otherwise {@code false}
	 */
	public boolean isItalic()
	{
		return italic;
	}

	/**
	 * Sets boolean flag to specify whether a run of text has italic
	 * formatting or not.
	 * @param value {@code true} if a run of text has italic formatting;
	 * otherwise {@code false}
	 */
	public void setItalic(boolean value)
	{
		italic = value;
	}

	/**
	 * Gets boolean flag to specify whether a run of text has underline
	 * formatting or not.
	 * @return {@code true} if a run of text has underline formatting;
	 * otherwise {@code false}
	 */
	public boolean isUnderline()
	{
		return underline;
	}

	/**
	 * Sets boolean flag to specify whether a run of text has underline
	 * formatting or not.
	 * @param value {@code true} if a run of text has underline formatting;
	 * otherwise {@code false}
	 */
	public void setUnderline(boolean value)
	{
		underline = value;
	}

	/**
	 * Gets boolean flag to specify whether a run of text has strikethrough
	 * formatting or not.
	 * @return  {@code true} if a run of text has strikethrough formatting;
	 * otherwise {@code false}
	 */
	public boolean isStrikethrough()
	{
		return strikethrough;
	}

	/**
	 * Sets boolean flag to specify whether a run of text has strikethrough
	 * formatting or not.
	 * @param value {@code true} if a run of text has strikethrough formatting;
	 * otherwise {@code false}
	 */
	public void setStrikethrough(boolean value)
	{
		strikethrough = value;
	}

	/**
	 * Gets boolean flag to specify whether a run of text has superscript
	 * formatting or not.
	 * @return {@code true} if a run of text has superscript formatting;
	 * otherwise {@code false}
	 */
	public boolean isSuperscript()
	{
		return superscript;
	}

	/**
	 * Sets boolean flag to specify whether a run of text has superscript
	 * formatting or not.
	 * @param value {@code true} if a run of text has superscript formatting;
	 * otherwise {@code false}
	 */
	public void setSuperscript(boolean value)
	{
		superscript = value;
	}

	/**
	 * Gets boolean flag to specify whether a run of text has subscript
	 * formatting or not.
	 * @return {@code true} if a run of text has subscript formatting;
	 * otherwise {@code false}
	 */
	public boolean isSubscript()
	{
		return subscript;
	}

	/**
	 * Sets boolean flag to specify whether a run of text has subscript
	 * formatting or not.
	 * @param value {@code true} if a run of text has subscript formatting;
	 * otherwise {@code false}
	 */
	public void setSubscript(boolean value)
	{
		subscript = value;
	}

	/**
	 * Gets the name of the font (e.g. Arial) in which a run of text is displayed.
	 * @return the name of the font (e.g. Arial) in which a run of text is displayed.
	 */
	public String getFontName()
	{
		return fontName;
	}

	/**
	 * Sets the name of the font (e.g. Arial) in which a run of text is displayed.
	 * @param value the name of the font (e.g. Arial) in which a run of text is displayed.
	 */
	public void setFontName(String value)
	{
		fontName = value;
	}

	/**
	 * Gets the font size in points.
	 * @return the font size in points.
	 */
	public int getFontSize()
	{
		return fontSize;
	}

	/**
	 * Sets the font size in points.
	 * @param value the font size in points.
	 */
	public void setFontSize(int value)
	{
		fontSize = value;
	}

	/**
	 * Gets the color of the font.
	 * @return the {@link Color} of the font.
	 */
	public Color getFontColor()
	{
		return com.aspose.note.internal.font3.Color2.toColor(getFontColorInternal());
	}
	
	com.aspose.note.internal.font3.Color2 getFontColorInternal()
	{
		return fontColor.copy();
	}

	/**
	 * Sets the color of the font.
	 * @param value the {@link Color} of the font.
	 */
	public void setFontColor(Color value)
	{
		setFontColorInternal(com.aspose.note.internal.font3.Color2.fromColor(value));
	}
	
	void setFontColorInternal(com.aspose.note.internal.font3.Color2 value)
	{
		fontColor = value.copy();
	}

	/**
	 * Gets the background color of one or more
	 * characters.
	 * @return {@link Color} of the font's background.
	 */
	public Color getHighlight()
	{
		return com.aspose.note.internal.font3.Color2.toColor(getHighlightInternal());
	}
	
	com.aspose.note.internal.font3.Color2 getHighlightInternal()
	{
		return highlight.copy();
	}

	/**
	 * Sets the background color of one or more
	 * characters.
	 * @param value {@link Color} of the font's background.
	 */
	public void setHighlight(Color value)
	{
		setHighlightInternal(com.aspose.note.internal.font3.Color2.fromColor(value));
	}
	
	void setHighlightInternal(com.aspose.note.internal.font3.Color2 value)
	{
		highlight = value.copy();
	}

	/**
	 * Gets boolean flag to specify whether a run of text has
	 * math formatting.
	 * @return {@code true} if a run of text has math formatting; otherwise {@code false}
	 */
	public boolean isMathFormatting()
	{
		return mathFormatting;
	}

	/**
	 * Sets boolean flag to specify whether a run of text has
	 * math formatting.
	 * @param value {@code true} if a run of text has math formatting; otherwise {@code false}
	 */
	public void setMathFormatting(boolean value)
	{
		mathFormatting = value;
	}

	/**
	 * Gets boolean flag to specify whether a run of text has
	 * hyperlink formatting.
	 * @return {@code true} if a run of text has hyperlink formatting; otherwise {@code false}
	 */
	public boolean isHyperlink()
	{
		return hyperlink;
	}

	/**
	 * Sets boolean flag to specify whether a run of text has
	 * hyperlink formatting.
	 * @param value {@code true} if a run of text has hyperlink formatting; otherwise {@code false}
	 */
	public void setHyperlink(boolean value)
	{
		hyperlink = value;
	}

	/**
	 * Gets the address of the hyperlink.
	 * @return the address of the hyperlink.
	 */
	public String getHyperlinkAddress()
	{
		return hyperlinkAddress;
	}

	/**
	 * Sets the address of the hyperlink.
	 * @param value the address of the hyperlink.
	 */
	public void setHyperlinkAddress(String value)
	{
		hyperlinkAddress = value;
	}

	/**
	 * Gets boolean flag to specify whether text is hidden or not.
	 * @return {@code true} if text is hidden; otherwise false
	 */
	public boolean isHidden()
	{
		return hidden;
	}

	/**
	 * Sets boolean flag to specify whether text is hidden or not.
	 * @param value {@code true} if text is hidden; otherwise false
	 */
	public void setHidden(boolean value)
	{
		hidden = value;
	}

	/**
	 * Gets the index of the run.
	 * @return the index of the run.
	 */
	public int getRunIndex()
	{
		return runIndex;
	}

	/**
	 * Sets the index of the run.
	 * @param value the index of the run.
	 */
	public void setRunIndex(int value)
	{
		runIndex = value;
	}

	/**
	 * Gets an integer value indicating the font style formatting. The value is a combination
	 * of the flags bold (1), italic (2), underline (4) and strikeout (8).
	 * @return the {@code int} value of the font style flags.
	 */
	public int getFontStyle()
	{
		int fontStyle = 0;

		if (this.isBold())
		{
			fontStyle |= 1;
		}
		if (this.isItalic())
		{
			fontStyle |= 2;
		}
		if (this.isUnderline())
		{
			fontStyle |= 4;
		}
		if (this.isStrikethrough())
		{
			fontStyle |= 8;
		}

		return fontStyle;
	}

	/**
	 * Returns a value indicating the language identifier.
	 * @return the language identifier.
	 */
	int getLanguageId()
	{
		return languageId;
	}

	/**
	 * Sets a value indicating the language identifier.
	 * @param value the language identifier.
	 */
	void setLanguageId(int value)
	{
		languageId = value;
	}

	/**
	 * Returns a value indicating the identifier of the style of the current run.
	 * @return the identifier of the style of the current run.
	 */
	String getStyleId()
	{
		return styleId;
	}

	/**
	 * Sets a value indicating the identifier of the style of the current run.
	 * @param value the identifier of the style of the current run.
	 */
	void setStyleId(String value)
	{
		styleId = value;
	}

	int getOriginPosition()
	{
		// 0: normal, 1: subscript, 2: superscript
		int position = 0;

		if (this.isSubscript())
		{
			position = 1;
		}
		else if (this.isSuperscript())
		{
			position = 2;
		}

		return position;
	}

	static TextStyle getEvaluationTextStyle()
	{
		TextStyle style = new TextStyle();
		style.setFontColorInternal(com.aspose.note.internal.font3.Color2.evaluationTextColor().copy());
		style.setFontName(StringDecoder.decode(new byte[] {}));
		style.setFontSize(12);
		style.setBold(true);
		
		return style;
	}
	
	TextStyle getCopy()
	{
		return (TextStyle)cloneStyle();
	}
	
	/**
	 * Get default paragraph style for OneNote heading.
	 * @return a {@link TextStyle} object representing the default paragraph style for OneNote heading.
	 */
	public static TextStyle getDefaultMsOneNoteTitleTextStyle()
	{
		return TextStyleFactory.createHeadingStyle();
	}
	
	/**
	 * Get default paragraph style for OneNote date info under heading.
	 * @return a {@link TextStyle} object representing the default paragraph style for OneNote date info under heading.
	 */
	public static TextStyle getDefaultMsOneNoteTitleDateStyle()
	{
		return TextStyleFactory.createCaptionStyle();
	}
	
	/**
	 * Get default paragraph style for OneNote time info under heading.
	 * @return a {@link TextStyle} object representing the default paragraph style for OneNote time info under heading.
	 */
	public static TextStyle getDefaultMsOneNoteTitleTimeStyle()
	{
		return TextStyleFactory.createCaptionStyle();
	}

	private Object cloneStyle()
	{
		try
		{
			return clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
