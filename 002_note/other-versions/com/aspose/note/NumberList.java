package com.aspose.note;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.core.BooleanParser;
import com.aspose.note.internal.core.IntParser;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.KnownColors;
import com.aspose.note.internal.functional.Casts;
import com.aspose.note.internal.globalization.CultureHelper;

import java.awt.Color;
import java.util.Date;

/**
 Represents numbered task in checkbox or number list.
 */
public class NumberList
{
	private Buffer lastModifiedTime = new Buffer();
	private String font;
	private Byte numberFormat;
	private String format;
	private boolean bold;
	private boolean italic;
	private int fontSize;
	private Color2 fontColor = new Color2();
	private int restart;
	private int languageId;

	/**
	 The personalized string to be displayed before the text item. When NumberFormat == null, the string for bulleted list symbol. Otherwise, the formating string. e.g. “{0}. ”
	 */
	public String getFormat()
	{
		return format;
	}
	public void setFormat(String value)
	{
		format = value;
	}

	/**
	 Gets or sets the value of "Bold" property.
	 */
	public boolean isBold()
	{
		return bold;
	}
	public void setBold(boolean value)
	{
		bold = value;
	}

	/**
	 Gets or sets the value of "Italic" property.
	 */
	public boolean isItalic()
	{
		return italic;
	}
	public void setItalic(boolean value)
	{
		italic = value;
	}

	/**
	 The font size of the list item.
	 */
	public int getFontSize()
	{
		return fontSize;
	}
	public void setFontSize(int value)
	{
		fontSize = value;
	}

	/**
	 Gets the font color of the list item.
	 */
	public Color getFontColor()
	{
		return Color2.toJavaColor(getFontColorInternal());
	}

	Color2 getFontColorInternal()
	{
		return fontColor.copy();
	}

	/**
	 Sets the font color of the list item.
	 */
	public void setFontColor(Color value)
	{
		setFontColorInternal(Color2.fromJavaColor(value));
	}

	void setFontColorInternal(Color2 value)
	{
		fontColor = value.copy();
	}

	/**
	 Gets or sets the restart value of a number list's numbering sequence.
	 */
	public int getRestart()
	{
		return restart;
	}
	public void setRestart(int value)
	{
		restart = value;
	}

	/**
	 Gets or sets the language id.
	 */
	int getLanguageId()
	{
		return languageId;
	}
	void setLanguageId(int value)
	{
		languageId = value;
	}

	/**
	 Initializes new instance of NumberList with number formatting.
	 */
	public NumberList(String format, byte numberFormat, String font, int fontSize)
	{
		this(font, fontSize);
		setFormat(format);
		setNumberFormat(numberFormat);
	}

	public NumberList(String bulletSymbol, String font, int fontSize)
	{
		this(font, fontSize);
		// The number format stays null, which marks a bulleted list in which format is the bullet
		// symbol itself.
		setFormat(bulletSymbol);
	}

	private NumberList(String font, int fontSize)
	{
		// The last-modified time is set from the current UTC time, and the font colour defaults to
		// black.
		this.setLastModifiedTimeInternal(Buffer.utcNow());
		this.setFont(font);
		this.setFontSize(fontSize);
		this.setFontColorInternal(KnownColors.getBlack());
	}

	/**
	 Gets or sets a datetime that specifies when the object was last modified.
	 */
	public Date getLastModifiedTime()
	{
		return Buffer.toJavaDate(getLastModifiedTimeInternal());
	}

	Buffer getLastModifiedTimeInternal()
	{
		// Returns a copy of the stored time.
		return lastModifiedTime.copy();
	}

	public void setLastModifiedTime(Date value)
	{
		setLastModifiedTimeInternal(Buffer.fromJavaDate(value));
	}

	void setLastModifiedTimeInternal(Buffer value)
	{
		lastModifiedTime = value.copy();
	}

	/**
	 The font name.
	 */
	public String getFont()
	{
		return font;
	}
	public void setFont(String value)
	{
		font = value;
	}

	/**
	 The number format if NumberList. If null, it is bulleted list.
	 */
	public Byte getNumberFormat()
	{
		return numberFormat;
	}
	public void setNumberFormat(Byte value)
	{
		numberFormat = value;
	}

	/**
	 Returns the list number text.
	 */
	public String getNumberedListHeader(int index)
	{
		// For a bullet list, format is returned unchanged and index is ignored. Otherwise format
		// is a pattern such as "{0}. ", filled in with the index styled by the number format,
		// using the invariant culture.
		return getNumberFormat() == null ? getFormat() : StringFormatter.format(CultureHelper.getInvariantCulture(),getFormat(), new Object[]{StyleFactory.getInstance().create(getNumberFormat()).format(index)});
	}


	@Override
	public boolean equals(Object obj) {
		final NumberList item = Casts.asType(obj,NumberList.class);
		if (item == null)
		{
			return false;
		}
		return equals(item);
	}

	public boolean equals(NumberList other)
	{
		// Null checks come first, and the same instance short-circuits to true.
		if (ReflectionHelper.referenceEquals(other,null)) return false;
		if (ReflectionHelper.referenceEquals(this,other)) return true;
		// The last-modified time is compared too, so two lists built at different moments are
		// unequal even if their settings match.
		return ReflectionHelper.areEqual(Casts.box(getLastModifiedTimeInternal()), Casts.box(other.getLastModifiedTimeInternal())) && ReflectionHelper.areEqual(getFont(), other.getFont()) && ReflectionHelper.areEqual(Casts.box(getNumberFormat()), Casts.box(other.getNumberFormat())) && ReflectionHelper.areEqual(getFormat(), other.getFormat()) && ReflectionHelper.areEqual(Casts.box(isBold()), Casts.box(other.isBold())) && ReflectionHelper.areEqual(Casts.box(isItalic()), Casts.box(other.isItalic())) && ReflectionHelper.areEqual(Casts.box(getFontSize()), Casts.box(other.getFontSize())) && ReflectionHelper.areEqual(Casts.box(getFontColorInternal()), Casts.box(other.getFontColorInternal())) && ReflectionHelper.areEqual(Casts.box(getRestart()), Casts.box(other.getRestart())) && ReflectionHelper.areEqual(Casts.box(getLanguageId()), Casts.box(other.getLanguageId()));
	}

	@Override
	public int hashCode()
	{
		// Uses the same ten fields as equals, in the same order. Null font, number format or
		// format add 0.
		return ((((((((getLastModifiedTimeInternal().hashCode() * 397 ^ ((getFont()) != null ? getFont().hashCode() : 0)) * 397 ^ ((getNumberFormat()) != null ? getNumberFormat().hashCode() : 0)) * 397 ^ ((getFormat()) != null ? getFormat().hashCode() : 0)) * 397 ^ BooleanParser.getHashCode(isBold())) * 397 ^ BooleanParser.getHashCode(isItalic())) * 397 ^ IntParser.getHashCode(getFontSize())) * 397 ^ getFontColorInternal().hashCode()) * 397 ^ IntParser.getHashCode(getRestart())) * 397 ^ IntParser.getHashCode(getLanguageId());
	}
}
