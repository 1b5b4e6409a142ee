package com.aspose.note.internal.layout;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.store.ObjectId;

/**
 * Note tag definition node (kind 18), shared by the tags that use it: the icon shape, the label,
 * the text and highlight colours, the action item type and the property status.
 */
public class NoteTagDefinition extends IdentifiedNode<ObjectId>
{
	private int type;
	private String styleName;
	/**
	 * Both colours start as Color2.EMPTY, the same fallback the reader passes when a colour is
	 * read.
	 */
	private Color2 after = Color2.EMPTY;
	private Color2 before = Color2.EMPTY;
	private int level;
	/**
	 * All flags start false, so a definition without a status property reports no features.
	 */
	private NoteTagStatus author = new NoteTagStatus();

	public NoteTagDefinition(ObjectId nodeId)
	{
		// 18 is the node kind of a note tag definition.
		super(18, nodeId);
	}

	/**
	 * The icon shape.
	 */
	public int getType()
	{
		return type;
	}

	public void setType(int value)
	{
		type = value;
	}

	/**
	 * The label.
	 */
	public String getStyleName()
	{
		return styleName;
	}

	public void setStyleName(String value)
	{
		styleName = value;
	}

	/**
	 * The text colour.
	 */
	public Color2 getAfter()
	{
		return after;
	}

	public void setAfter(Color2 value)
	{
		after = value;
	}

	/**
	 * The highlight colour.
	 */
	public Color2 getBefore()
	{
		return before;
	}

	public void setBefore(Color2 value)
	{
		before = value;
	}

	/**
	 * The action item type.
	 */
	public int getLevel()
	{
		return level;
	}

	public void setLevel(int value)
	{
		level = value;
	}

	/**
	 * The property status.
	 */
	public NoteTagStatus getAuthor()
	{
		return author;
	}

	public void setAuthor(NoteTagStatus value)
	{
		author = value;
	}
}
