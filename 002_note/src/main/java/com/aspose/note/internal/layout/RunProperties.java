package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.store.ObjectId;

/**
 * Number list node (kind 5): the list format text, its font, size, colour, bold and italic, the
 * number to restart at and the language. The accessor names are those the callers use: underline
 * and strike hold bold and italic, highlight the font colour, script the size in half points,
 * bold/fontSize the restart number and spacing the language id.
 */
public class RunProperties extends IdentifiedNode<ObjectId>
{
	private String text;
	private String fontName;
	private String language;
	/**
	 * Starts as an empty Buffer, so getData returns null only after setData(null).
	 */
	private Buffer data = new Buffer();
	private boolean underline;
	private boolean strike;
	/**
	 * Starts as Color2.EMPTY, the same fallback the reader passes for COLOR and the writer passes
	 * to createColor, so a list whose colour was never read keeps the value both sides treat as
	 * the default.
	 */
	private Color2 highlight = Color2.EMPTY;
	private int script;
	private int restart;
	private int color;
	private int spacing;

	public RunProperties(ObjectId nodeId)
	{
		super(5, nodeId);
	}

	/**
	 * The list format text.
	 */
	public String getText()
	{
		return text;
	}

	public void setText(String value)
	{
		text = value;
	}

	public String getFontName()
	{
		return fontName;
	}

	public void setFontName(String value)
	{
		fontName = value;
	}

	/**
	 * The font of a numbered list.
	 */
	public String getLanguage()
	{
		return language;
	}

	public void setLanguage(String value)
	{
		language = value;
	}

	/**
	 * The last modification time.
	 */
	public Buffer getData()
	{
		return data;
	}

	public void setData(Buffer value)
	{
		data = value;
	}

	public boolean isUnderline()
	{
		return underline;
	}

	public void setUnderline(boolean value)
	{
		underline = value;
	}

	public boolean isStrike()
	{
		return strike;
	}

	public void setStrike(boolean value)
	{
		strike = value;
	}

	public Color2 getHighlight()
	{
		return highlight;
	}

	public void setHighlight(Color2 value)
	{
		highlight = value;
	}

	public int getScript()
	{
		return script;
	}

	public void setScript(int value)
	{
		script = value;
	}

	/**
	 * The number the list restarts at.
	 */
	public int getFontSize()
	{
		// Reads restart, the field that setBold fills. The writer stores it as RESTART, so the
		// getter and setter of this value have different names.
		return restart;
	}

	/**
	 * Takes an int and writes the same field getFontSize returns. No boolean bold is held here.
	 */
	public void setBold(int value)
	{
		restart = value;
	}

	/**
	 * 1 for a bulleted list, 0 for a numbered one.
	 */
	public int getColor()
	{
		return color;
	}

	public void setColor(int value)
	{
		color = value;
	}

	public int getSpacing()
	{
		return spacing;
	}

	public void setSpacing(int value)
	{
		spacing = value;
	}
}
