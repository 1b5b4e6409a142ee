package com.aspose.note.internal.layout;

import com.aspose.note.internal.store.ObjectId;

/**
 * Formatting of one text run (kind 6): the paragraph style's character formatting plus hidden,
 * hyperlink, math and language.
 */
public class ParagraphStyleObjectForText extends ParagraphStyleObject
{
	private boolean hidden;
	private boolean hyperlink;
	private boolean hyperlinkField;
	private boolean mathFormatting;
	/**
	 * Zero means no language; the writer omits it and reading leaves the default of 0.
	 */
	private int languageId;

	public ParagraphStyleObjectForText(ObjectId nodeId)
	{
		// Kind 6 marks a text run; the formatting fields come from the paragraph style.
		super(6, nodeId);
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public void setHidden(boolean value)
	{
		hidden = value;
	}

	public boolean isHyperlink()
	{
		return hyperlink;
	}

	public void setHyperlink(boolean value)
	{
		hyperlink = value;
	}

	/**
	 * Whether the hyperlink is protected (a field).
	 */
	public boolean isField()
	{
		return hyperlinkField;
	}

	public void setHyperlinkField(boolean value)
	{
		hyperlinkField = value;
	}

	public boolean isMathFormatting()
	{
		return mathFormatting;
	}

	public void setMathFormatting(boolean value)
	{
		mathFormatting = value;
	}

	public int getLanguage()
	{
		return languageId;
	}

	public void setLanguageId(int value)
	{
		languageId = value;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!super.equals(obj))
		{
			return false;
		}
		// super.equals has already required the same class, so this cast cannot fail.
		ParagraphStyleObjectForText other = (ParagraphStyleObjectForText) obj;
		return hidden == other.hidden && hyperlink == other.hyperlink
			&& hyperlinkField == other.hyperlinkField && mathFormatting == other.mathFormatting
			&& languageId == other.languageId;
	}

	@Override
	public int hashCode()
	{
		// The base hash is included, so the run fields add to the shared formatting rather than
		// replace it.
		return java.util.Objects.hash(super.hashCode(), hidden, hyperlink, hyperlinkField,
			mathFormatting, languageId);
	}
}
