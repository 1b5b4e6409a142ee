package com.aspose.note.internal.layout;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.store.ObjectId;

/**
 * Paragraph style node (kind 17): the character formatting of a paragraph and the name of the
 * style. The font size is in half points, null when not set.
 */
public class ParagraphStyleObject extends IdentifiedNode<ObjectId>
{
	private boolean bold;
	private boolean italic;
	private boolean underline;
	private boolean strikethrough;
	private boolean superscript;
	private boolean subscript;
	private String fontName;
	/**
	 * Both colours start as Color2.EMPTY rather than null, because hashCode calls toArgb on them;
	 * the writer treats EMPTY as unset.
	 */
	private Color2 fontColor = Color2.EMPTY;
	private Color2 highlight = Color2.EMPTY;
	private String styleName;
	/**
	 * Null means no size. For example, 22 means 11 points.
	 */
	private Integer fontSize;

	public ParagraphStyleObject(ObjectId nodeId)
	{
		// Kind 17 marks a plain paragraph style; subclasses pass their own kind through the
		// protected constructor.
		this(17, nodeId);
	}

	protected ParagraphStyleObject(int type, ObjectId nodeId)
	{
		super(type, nodeId);
	}

	public boolean isBold()
	{
		return bold;
	}

	public void setBold(boolean value)
	{
		bold = value;
	}

	public boolean isItalic()
	{
		return italic;
	}

	public void setItalic(boolean value)
	{
		italic = value;
	}

	public boolean isUnderline()
	{
		return underline;
	}

	public void setUnderline(boolean value)
	{
		underline = value;
	}

	public boolean isStrikethrough()
	{
		return strikethrough;
	}

	public void setStrikethrough(boolean value)
	{
		strikethrough = value;
	}

	public boolean isSuperscript()
	{
		return superscript;
	}

	public void setSuperscript(boolean value)
	{
		superscript = value;
	}

	public boolean isSubscript()
	{
		return subscript;
	}

	public void setSubscript(boolean value)
	{
		subscript = value;
	}

	public String getFontName()
	{
		return fontName;
	}

	public void setFontName(String value)
	{
		fontName = value;
	}

	public Color2 getFontColor()
	{
		return fontColor;
	}

	public void setFontColor(Color2 value)
	{
		fontColor = value;
	}

	public Color2 getHighlight()
	{
		return highlight;
	}

	public void setHighlight(Color2 value)
	{
		highlight = value;
	}

	public String getStyleName()
	{
		return styleName;
	}

	public void setStyleName(String value)
	{
		styleName = value;
	}

	public Integer getFontSize()
	{
		return fontSize;
	}

	public void setFontSize(Integer value)
	{
		fontSize = value;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		// An exact class match is required, so a plain style never equals a text run with the same
		// formatting; the subclass cast relies on this.
		if (obj == null || obj.getClass() != getClass())
		{
			return false;
		}
		ParagraphStyleObject other = (ParagraphStyleObject) obj;
		// The node id is not compared, so two nodes with different ids but the same formatting are
		// equal.
		return bold == other.bold && italic == other.italic && underline == other.underline
			&& strikethrough == other.strikethrough && superscript == other.superscript
			&& subscript == other.subscript && java.util.Objects.equals(fontName, other.fontName)
			&& Color2.areEqual(fontColor, other.fontColor) && Color2.areEqual(highlight, other.highlight)
			&& java.util.Objects.equals(styleName, other.styleName)
			&& java.util.Objects.equals(fontSize, other.fontSize);
	}

	@Override
	public int hashCode()
	{
		// Colours are hashed by ARGB value; this has to stay consistent with Color2.areEqual in
		// equals.
		return java.util.Objects.hash(bold, italic, underline, strikethrough, superscript, subscript,
			fontName, fontColor.toArgb(), highlight.toArgb(), styleName, fontSize);
	}
}
