package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.List;

/**
 * Title node (kind 4): the outlines holding the title text, date and time, its offset from the
 * page corner and its alignment.
 */
public class TitleNode extends IdentifiedNode<ObjectId>
{
	private final List<ParagraphProperties> children = new List<ParagraphProperties>();
	/**
	 * Starts as an empty Buffer, so TitleWriter always has a value for 7546.
	 */
	private Buffer origin = new Buffer();
	/**
	 * Null until set; this one carries property 7230, and lineStyle carries 7300.
	 */
	private LineSpacing fillStyle;
	private LineSpacing lineStyle;
	/**
	 * Read from 7188 and written back to 7188; width and height both start at 0.
	 */
	private float width;
	private float height;

	public TitleNode(ObjectId nodeId)
	{
		super(4, nodeId);
	}

	/**
	 * The outlines of the title.
	 */
	public List<ParagraphProperties> getChildren()
	{
		return children;
	}

	/**
	 * The last modification time.
	 */
	public Buffer getOrigin()
	{
		return origin;
	}

	public void setOrigin(Buffer value)
	{
		origin = value;
	}

	/**
	 * The alignment in the parent.
	 */
	public LineSpacing getFillStyle()
	{
		return fillStyle;
	}

	public void setFillStyle(LineSpacing value)
	{
		fillStyle = value;
	}

	/**
	 * The alignment of the title itself.
	 */
	public LineSpacing getLineStyle()
	{
		return lineStyle;
	}

	public void setLineStyle(LineSpacing value)
	{
		lineStyle = value;
	}

	/**
	 * The horizontal offset from the parent, in half inches.
	 */
	public float getWidth()
	{
		return width;
	}

	public void setWidth(float value)
	{
		width = value;
	}

	/**
	 * The vertical offset from the parent, in half inches.
	 */
	public float getHeight()
	{
		return height;
	}

	public void setHeight(float value)
	{
		height = value;
	}
}
