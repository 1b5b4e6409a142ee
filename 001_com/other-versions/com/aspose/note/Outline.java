package com.aspose.note;

/** 
 The position of the outline window containing the outline elements.
*/
public final class Outline extends CompositeNode<IOutlineChildNode> implements IPageChildNode
{
	/** 
	 How the line wraps and justifies.
	*/
	private byte indentPosition;
	
	/** 
	 Time in GMT when this outline was last modified.
	*/
	private com.aspose.note.internal.convert.DateTime lastModifiedTime = new com.aspose.note.internal.convert.DateTime();
	
	/** 
	 The maximum width of the outline container.
	*/
	private float maxWidth;
	
	/** 
	 The minimum width of the outline container.
	*/
	private float minWidth;
	
	/** 
	 The maximum height of the outline container.
	*/
	private float maxHeight;
	
	/** 
	 The x-coordinate of the origin of the outline container.
	*/
	private float horizontalOffset;
	
	/** 
	 The y-coordinate of the origin of the outline container.
	*/
	private float verticalOffset;
	
	/** 
	 Reserved value that specifies the highest numbered outline indent and the highest numbered outline in which this one is nested.
	*/
	private float reservedWidth;
	
	/** 
	 An array of stacks indicating indentation levels.
	*/
	private com.aspose.note.internal.ParameterSet rgOutlineIndentDistance;
	
	/** 
	 Desired layout orientation of this outline on the page.
	*/
	private com.aspose.note.internal.Anchor layoutAlignmentSelf;
	
	/** 
	 Desired layout orientation of this outline paragraph with respect to text.
	*/
	private com.aspose.note.internal.Anchor layoutAlignmentInParent;
	
	/** 
	 True if the outline is the title text of the page.
	*/
	private boolean titleText;
	
	/** 
	 True if the outline is the title's date.
	*/
	private boolean titleDate;
	
	/** 
	 Reserved.
	*/
	private boolean cannotBeSelected;
	
	/** 
	 Creates and initializes a new instance of Outline object.
	 
	 @param document The parent document.
	*/
	public Outline(Document document)
	{
		super(document, 5);
		this.setLastModifiedTimeInternal(com.aspose.note.internal.convert.DateTime.now().Clone());
		this.setIndentPosition((byte)1);
		this.setLayoutAlignmentInParent(com.aspose.note.internal.Anchor.getDefaultInParent());
		this.setLayoutAlignmentSelf(com.aspose.note.internal.Anchor.getDefaultSelf());
		this.setRgOutlineIndentDistance(com.aspose.note.internal.ParameterSet.createDefault());
	}
	
	/** 
	 Gets how the line wraps and justifies.
	*/
	public byte getIndentPosition()
	{
		return this.indentPosition;
	}
	
	/** 
	 Sets how the line wraps and justifies.
	*/
	public void setIndentPosition(byte value)
	{
		this.indentPosition = value;
	}
	
	/** 
	 Time in GMT when this outline was last modified.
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
	 Gets the maximum width of the outline container.
	*/
	public float getMaxWidth()
	{
		return this.maxWidth;
	}
	
	/** 
	 Sets the maximum width of the outline container.
	*/
	public void setMaxWidth(float value)
	{
		this.maxWidth = value;
	}
	
	/** 
	 Gets the minimum width of the outline container.
	*/
	public float getMinWidth()
	{
		return this.minWidth;
	}
	
	/** 
	 Sets the minimum width of the outline container.
	*/
	public void setMinWidth(float value)
	{
		this.minWidth = value;
	}
	
	/** 
	 Gets the maximum height of the outline container.
	*/
	public float getMaxHeight()
	{
		return this.maxHeight;
	}
	
	/** 
	 Sets the maximum height of the outline container.
	*/
	public void setMaxHeight(float value)
	{
		this.maxHeight = value;
	}
	
	/** 
	 Gets the x-coordinate of the origin of the outline container.
	*/
	public float getHorizontalOffset()
	{
		return this.horizontalOffset;
	}
	
	/** 
	 Sets the x-coordinate of the origin of the outline container.
	*/
	public void setHorizontalOffset(float value)
	{
		this.horizontalOffset = value;
	}
	
	/** 
	 Gets the y-coordinate of the origin of the outline container.
	*/
	public float getVerticalOffset()
	{
		return this.verticalOffset;
	}
	
	/** 
	 Sets the y-coordinate of the origin of the outline container.
	*/
	public void setVerticalOffset(float value)
	{
		this.verticalOffset = value;
	}
	
	/** 
	 Gets a reserved value that specifies the highest numbered outline indent and the highest numbered outline in which this one is nested.
	*/
	public float getReservedWidth()
	{
		return this.reservedWidth;
	}
	
	/** 
	 Sets a reserved value that specifies the highest numbered outline indent and the highest numbered outline in which this one is nested.
	*/
	public void setReservedWidth(float value)
	{
		this.reservedWidth = value;
	}
	
	/** 
	 An array of stacks indicating indentation levels.
	*/
	com.aspose.note.internal.ParameterSet getRgOutlineIndentDistance()
	{
		return this.rgOutlineIndentDistance;
	}
	void setRgOutlineIndentDistance(com.aspose.note.internal.ParameterSet value)
	{
		this.rgOutlineIndentDistance = value;
	}
	
	/** 
	 Desired layout orientation of this outline on the page.
	*/
	com.aspose.note.internal.Anchor getLayoutAlignmentSelf()
	{
		return this.layoutAlignmentSelf;
	}
	void setLayoutAlignmentSelf(com.aspose.note.internal.Anchor value)
	{
		this.layoutAlignmentSelf = value;
	}
	
	/** 
	 Desired layout orientation of this outline paragraph.
	*/
	com.aspose.note.internal.Anchor getLayoutAlignmentInParent()
	{
		return this.layoutAlignmentInParent;
	}
	void setLayoutAlignmentInParent(com.aspose.note.internal.Anchor value)
	{
		this.layoutAlignmentInParent = value;
	}
	
	/** 
	 Gets a value indicating whether this is the title text.
	*/
	boolean isTitleText()
	{
		return this.titleText;
	}
	void setTitleText(boolean value)
	{
		this.titleText = value;
	}
	
	/** 
	 Returns a value indicating whether this is the title's date.
	*/
	boolean isTitleDate()
	{
		return this.titleDate;
	}
	void setTitleDate(boolean value)
	{
		this.titleDate = value;
	}
	
	/** 
	 Gets a value indicating whether this <see cref="Outline" /> cannot be selected.
	*/
	boolean getCannotBeSelected()
	{
		return this.cannotBeSelected;
	}
	void setCannotBeSelected(boolean value)
	{
		this.cannotBeSelected = value;
	}
	
	/**
	 Gets the position of a current outline container.
	 
	 @return The position of the current outline container.
	*/
	@Override
	com.aspose.note.internal.font3.PointF getPosition()
	{
		return new com.aspose.note.internal.font3.PointF(this.getHorizontalOffset(), this.getVerticalOffset());
	}
	
	/** 
	 Accepts a class implementing the <see cref="DocumentVisitor" /> interface.
	 
	 @param visitor The visitor that will visit the <see cref="Document" /> object.
	*/
	@Override
	public void accept(DocumentVisitor visitor)
	{
		visitor.visitOutlineStart(this);
		super.accept(visitor);
		visitor.visitOutlineEnd(this);
	}
	
	/**
	 Calculates the size of a current outline container.
	 
	 @return The size of the current outline container.
	*/
	@Override
	com.aspose.note.internal.font3.Size calculateSize()
	{
		if (this.getInternalParentNode() != null && this.getInternalParentNode().getNodeType() == 4)
		{
			return this.getInternalParentNode().getSize();
		}
		float width = ((this.getMaxWidth() > this.getMinWidth()) ? this.getMaxWidth() : this.getMinWidth());
		return new com.aspose.note.internal.font3.Size(width, this.getMaxHeight());
	}
	
	/**
	 Gets the layout state of a current outline container.
	 
	 @return The layout state of a current outline container.
	*/
	@Override
	LayoutState getLimitedSize()
	{
		LayoutState limitedSize = new LayoutState();
		limitedSize.setBounds(this.getSize().Clone());
		limitedSize.setVisible(true);
		limitedSize.setEnabled(true);
		return limitedSize;
	}
}
