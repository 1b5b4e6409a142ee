package com.aspose.note;

/** 
 The numbered list in an outline element.
*/
public class NumberList {
	/** 
	 The time when this NumberList was last modified.
	*/
	private com.aspose.note.internal.convert.DateTime lastModifiedTime = new com.aspose.note.internal.convert.DateTime();
	
	/** 
	 The name of the font that is used for the number list text.
	*/
	private String font;
	
	/** 
	 The numeric value of the number format.
	 If this value does not exist, the number list has no intrinsic format and the format string is used as the header.
	*/
	private Byte numberFormat;
	
	/** 
	 The string representing the inherent header for the list portion of an outline element. The {n} represents a number.
	*/
	private String format;
	
	/** 
	 True if the number list text is bold.
	*/
	private boolean bold;
	
	/** 
	 True if the number list text is italic.
	*/
	private boolean italic;
	
	/** 
	 The point size of the number list text.
	*/
	private int fontSize;
	
	/** 
	 The color of the number list text.
	*/
	private com.aspose.note.internal.drawing.Color2 fontColor = new com.aspose.note.internal.drawing.Color2();
	
	/** 
	 The number to restart the list on.
	*/
	private int restart;
	
	/** 
	 The language ID for bulleted lists.
	*/
	private int languageId;
	
	/** 
	 Initializes a new instance of the NumberList class for a bulleted list.
	 
	 @param bulletedSymbol The string representing the inherent header for the list portion of an outline element
	 @param font The name of the font that is used for the number list text
	 @param fontSize The point size of the number list text
	*/
	public NumberList(String bulletedSymbol, String font, int fontSize)
	{
		this(font, fontSize);
		this.setFormat(bulletedSymbol);
	}
	
	/** 
	 Initializes a new instance of the NumberList class for a numbered list.
	 
	 @param format The string representing the inherent header for the list portion of an outline element
	 @param numberFormat The number format that is used for the number list
	 @param font The name of the font that is used for the number list text
	 @param fontSize The point size of the number list text
	*/
	public NumberList(String format, byte numberFormat, String font, int fontSize)
	{
		this(font, fontSize);
		this.setFormat(format);
		this.setNumberFormat(numberFormat);
	}
	
	/** 
	 Initializes a new instance of the NumberList class.
	 
	 @param font The name of the font that is used for the number list text
	 @param fontSize The point size of the number list text
	*/
	private NumberList(String font, int fontSize)
	{
		this.setLastModifiedTimeInternal(com.aspose.note.internal.convert.DateTime.now().Clone());
		this.setFont(font);
		this.setFontSize(fontSize);
		this.setFontColorInternal(com.aspose.note.internal.drawing.Color2.getDefaultTextColor().Clone());
	}
	
	/** 
	 The time when this NumberList was last modified.
	*/
	public java.util.Date getLastModifiedTime() {
		return com.aspose.note.internal.convert.DateTime.toJavaDate(getLastModifiedTimeInternal());
	}
	com.aspose.note.internal.convert.DateTime getLastModifiedTimeInternal()
	{
		return this.lastModifiedTime.Clone();
	}
	
	public void setLastModifiedTime(java.util.Date value) {
		setLastModifiedTimeInternal(com.aspose.note.internal.convert.DateTime.fromJavaDate(value));
	}
	void setLastModifiedTimeInternal(com.aspose.note.internal.convert.DateTime value)
	{
		this.lastModifiedTime = value.Clone();
	}
	
	/** 
	 Gets the name of the font that is used for the number list text.
	*/
	public String getFont()
	{
		return this.font;
	}
	
	/** 
	 Sets the name of the font that is used for the number list text.
	*/
	public void setFont(String value)
	{
		this.font = value;
	}
	
	/** 
	 Gets the numeric value of the number format.
	 If null, the number list has no intrinsic format and the format string is used as the header.
	*/
	public Byte getNumberFormat()
	{
		return this.numberFormat;
	}
	
	/** 
	 Sets the numeric value of the number format.
	*/
	public void setNumberFormat(Byte value)
	{
		this.numberFormat = value;
	}
	
	/** 
	 Gets the string representing the inherent header for the list portion of an outline element. The {n} represents a number.
	*/
	public String getFormat()
	{
		return this.format;
	}
	
	/** 
	 Sets the string representing the inherent header for the list portion of an outline element. The {n} represents a number.
	*/
	public void setFormat(String value)
	{
		this.format = value;
	}
	
	/** 
	 Gets a value indicating whether the number list text is bold.
	*/
	public boolean isBold()
	{
		return this.bold;
	}
	
	/** 
	 Sets a value indicating whether the number list text is bold.
	*/
	public void setBold(boolean value)
	{
		this.bold = value;
	}
	
	/** 
	 Gets a value indicating whether the number list text is italic.
	*/
	public boolean isItalic()
	{
		return this.italic;
	}
	
	/** 
	 Sets a value indicating whether the number list text is italic.
	*/
	public void setItalic(boolean value)
	{
		this.italic = value;
	}
	
	/** 
	 Gets the point size of the number list text.
	*/
	public int getFontSize()
	{
		return this.fontSize;
	}
	
	/** 
	 Sets the point size of the number list text.
	*/
	public void setFontSize(int value)
	{
		this.fontSize = value;
	}
	
	/** 
	 Gets the color of the number list text.
	*/
	public java.awt.Color getFontColor()
	{
		return com.aspose.note.internal.drawing.Color2.toJavaColor(getFontColorInternal());
	}
	com.aspose.note.internal.drawing.Color2 getFontColorInternal()
	{
		return this.fontColor.Clone();
	}
	/** 
	 Sets the color of the number list text.
	*/
	public void setFontColor(java.awt.Color value)
	{
		setFontColorInternal(com.aspose.note.internal.drawing.Color2.fromJavaColor(value));
	}
	void setFontColorInternal(com.aspose.note.internal.drawing.Color2 value)
	{
		this.fontColor = value.Clone();
	}
	
	/** 
	 Gets the number to restart the list on.
	*/
	public int getRestart()
	{
		return this.restart;
	}
	
	/** 
	 Sets the number to restart the list on.
	*/
	public void setRestart(int value)
	{
		this.restart = value;
	}
	
	/** 
	 Gets or Sets the language ID for bulleted lists.
	*/
	int getLanguageId()
	{
		return this.languageId;
	}
	void setLanguageId(int value)
	{
		this.languageId = value;
	}
	
	/** 
	 Gets the number header for the number list.
	 
	 @param sequenceNumber The sequential number of the outline element within the array.
	*/
	public String getNumberedListHeader(int sequenceNumber)
	{
		return ((this.getNumberFormat() == null) 
				? this.getFormat() : com.aspose.note.internal.convert.StringHelper.format(com.aspose.note.internal.Resources.CultureInfo.getCurrentCulture(), this.getFormat(), new Object[] {FormatterFactory.getInstance().getFormatter((byte)this.getNumberFormat()).formatNumber(sequenceNumber)}));
	}
}
