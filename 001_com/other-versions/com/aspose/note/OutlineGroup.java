package com.aspose.note;

import com.aspose.note.internal.font3.PointF;
import com.aspose.note.internal.font3.Size;

/** 
 The <see cref="OutlineGroup" /> class. A set of tags that contains rich text.
*/
public final class OutlineGroup extends CompositeNode<IOutlineChildNode> implements IOutlineChildNode, IOutlineElementChildNode
{
	/** 
	 The indentation level of the outline group.
	*/
	private byte indentPosition;
	
	/** 
	 Time in GMT when this outline group was last modified.
	*/
	private com.aspose.note.internal.convert.DateTime lastModifiedDate = new com.aspose.note.internal.convert.DateTime();
	
	public OutlineGroup(Document document)
	{
		super(document, 9);
		setLastModifiedDate(com.aspose.note.internal.convert.DateTime.now().Clone());
	}
	
	/** 
	 Gets the indentation level of the outline group.
	*/
	public byte getIndentPosition()
	{
		return this.indentPosition;
	}
	
	/** 
	 Sets the indentation level of the outline group.
	*/
	public void setIndentPosition(byte value)
	{
		this.indentPosition = value;
	}
	
	/** 
	 Gets the time in GMT when this object was last modified.
	*/
	com.aspose.note.internal.convert.DateTime getLastModifiedDate()
	{
		return this.lastModifiedDate.Clone();
	}
	
	/** 
	 Sets the time in GMT when this object was last modified.
	*/
	void setLastModifiedDate(com.aspose.note.internal.convert.DateTime value)
	{
		this.lastModifiedDate = value.Clone();
	}
	
	/** 
	 Accepts a class implementing the <see cref="DocumentVisitor" /> interface.
	 
	 @param visitor The visitor that will visit the <see cref="Document" /> object.
	*/
	@Override
	public void accept(DocumentVisitor visitor)
	{
		visitor.visitOutlineGroupStart(this);
		super.accept(visitor);
		visitor.visitOutlineGroupEnd(this);
	}
	
	/**
	 Calculates the size of current outline group.
	 
	 @return The outline group's size
	*/
	@Override
	com.aspose.note.internal.font3.Size calculateSize()
	{
		Size size = Size.EMPTY.Clone();
		if (this.getInternalParentNode() != null)
		{
			size = this.getInternalParentNode().getSize().Clone();
			size.setWidth(size.getWidth() - IndentCalculator.getIndentLevel(this.getInternalParentNode()));
		}
		return size;
	}
	
	/**
	 Gets the position of current outline group.
	 
	 @return The position of current outline group
	*/
	@Override
	com.aspose.note.internal.font3.PointF getPosition()
	{
		PointF position = super.getPosition().Clone();
		if (this.getParentNode() != null)
		{
			position.setX(position.getX() + IndentCalculator.getIndentLevel(this.getInternalParentNode()));
		}
		return position;
	}
}
