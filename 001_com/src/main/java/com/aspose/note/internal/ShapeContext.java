/*
 * Bundles three object handles with a style group, a drawing shape, a drawing state and a
 * paragraph node, all set by the constructor. The setters are private and called only from the
 * constructor, so an instance never changes after creation and callers that need other values must
 * build a new one. No argument is checked, so any of them may be null, and the getters return them
 * unchanged.
 */
package com.aspose.note.internal;

public class ShapeContext
{
	private ObjectHandle primaryKey;
	private ObjectHandle secondaryKey;
	private ObjectHandle tertiaryKey;
	private ObjectGroup styles;
	private DrawingShape shape;
	private DrawingState frame;
	private ParagraphNode paragraph;

	public ShapeContext(ObjectHandle primaryKey, ObjectHandle secondaryKey, ObjectHandle tertiaryKey, ObjectGroup styles, DrawingShape shape, DrawingState frame, ParagraphNode paragraph)
	{
		this.setPrimaryKey(primaryKey);
		this.setSecondaryKey(secondaryKey);
		this.setTertiaryKey(tertiaryKey);
		this.setStyles(styles);
		this.setShape(shape);
		this.setFrame(frame);
		this.setParagraph(paragraph);
	}

	public ObjectHandle getPrimaryKey()
	{
		return this.primaryKey;
	}

	private void setPrimaryKey(ObjectHandle value)
	{
		this.primaryKey = value;
	}

	public ObjectHandle getSecondaryKey()
	{
		return this.secondaryKey;
	}

	private void setSecondaryKey(ObjectHandle value)
	{
		this.secondaryKey = value;
	}

	public ObjectHandle getTertiaryKey()
	{
		return this.tertiaryKey;
	}

	private void setTertiaryKey(ObjectHandle value)
	{
		this.tertiaryKey = value;
	}

	public ObjectGroup getStyles()
	{
		return this.styles;
	}

	private void setStyles(ObjectGroup value)
	{
		this.styles = value;
	}

	public DrawingShape getShape()
	{
		return this.shape;
	}

	private void setShape(DrawingShape value)
	{
		this.shape = value;
	}

	public DrawingState getFrame()
	{
		return this.frame;
	}

	private void setFrame(DrawingState value)
	{
		this.frame = value;
	}

	public ParagraphNode getParagraph()
	{
		return this.paragraph;
	}

	private void setParagraph(ParagraphNode value)
	{
		this.paragraph = value;
	}
}
