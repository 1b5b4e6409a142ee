package com.aspose.note;

import com.aspose.note.internal.Services;
import com.aspose.note.internal.UnitConverter;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.font3.PointF;
import com.aspose.note.internal.font3.Size;
import com.aspose.note.system.collections.Generic.List;

/** 
 Represents a paragraph in the text. It is the atomic element of the text. The outline element is a composite node, parent for RichText node.
 
 <b>Remarks:</b> A group of outline elements is called an "outline element list". It is the smallest user-visible subdivision of the text.
*/
public final class OutlineElement extends CompositeNode<IOutlineElementChildNode> implements IOutlineChildNode, IOutlineElementChildNode
{
	/** 
	 The indentation level of the outline element.
	*/
	private byte indentPosition;
	
	/** 
	 The time in GMT when this object was last modified.
	*/
	private com.aspose.note.internal.convert.DateTime lastModifiedTime = new com.aspose.note.internal.convert.DateTime();
	
	/** 
	 The time in GMT when this object was created.
	*/
	private com.aspose.note.internal.convert.DateTime creationTime = new com.aspose.note.internal.convert.DateTime();
	
	/** 
	 The outline element's list data.
	*/
	private NumberList numberList;
	
	/** 
	 True if the <see cref="OutlineElement" /> is a title.
	*/
	private boolean titleText;
	
	private String authorOriginal;
	
	private String authorMostRecent;
	
	/** 
	 Creates an instance of outline element object.
	*/
	public OutlineElement(Document document)
	{
		super(document, 6);
		final com.aspose.note.internal.convert.DateTime now = com.aspose.note.internal.convert.DateTime.now();
		this.setLastModifiedTimeInternal(now.Clone());
		this.setCreationTimeInternal(now.Clone());
		this.setIndentPosition((byte)1);
		final String author = Services.getUserIdentity().getUserName();
		this.setAuthorOriginal(author);
		this.setAuthorMostRecent(author);
	}
	
	/** 
	 Gets the indentation level of the outline element.
	*/
	public byte getIndentPosition()
	{
		return this.indentPosition;
	}
	
	/** 
	 Sets the indentation level of the outline element.
	*/
	public void setIndentPosition(byte value)
	{
		this.indentPosition = value;
	}
	
	/** 
	 Gets the time in GMT when this object was last modified.
	*/
	public java.util.Date getLastModifiedTime() {
		return com.aspose.note.internal.convert.DateTime.toJavaDate(getLastModifiedTimeInternal());
	}
	com.aspose.note.internal.convert.DateTime getLastModifiedTimeInternal()
	{
		return this.lastModifiedTime.Clone();
	}
	
	/** 
	 Sets the time in GMT when this object was last modified.
	*/
	public void setLastModifiedTime(java.util.Date value) {
		setLastModifiedTimeInternal(com.aspose.note.internal.convert.DateTime.fromJavaDate(value));
	}
	void setLastModifiedTimeInternal(com.aspose.note.internal.convert.DateTime value)
	{
		this.lastModifiedTime = value.Clone();
	}
	
	/** 
	 Gets the time in GMT when this object was created.
	*/
	public java.util.Date getCreationTime() {
		return com.aspose.note.internal.convert.DateTime.toJavaDate(getCreationTimeInternal());
	}
	com.aspose.note.internal.convert.DateTime getCreationTimeInternal()
	{
		return this.creationTime.Clone();
	}
	
	/** 
	 Sets the time in GMT when this object was created.
	*/
	public void setCreationTime(java.util.Date value) {
		setCreationTimeInternal(com.aspose.note.internal.convert.DateTime.fromJavaDate(value));
	}
	void setCreationTimeInternal(com.aspose.note.internal.convert.DateTime value)
	{
		this.creationTime = value.Clone();
	}
	
	/** 
	 Gets or sets the number list that the outline element uses.
	*/
	public NumberList getNumberList()
	{
		return this.numberList;
	}
	
	/** 
	 Gets or sets the number list that the outline element uses.
	*/
	public void setNumberList(NumberList value)
	{
		this.numberList = value;
	}
	
	/** 
	 Gets a value indicating whether the outline element is a title.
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
	 Gets the amount of space at the beginning of the rich text.
	*/
	float getSpaceBefore()
	{
		final List<RichText> richTexts = this.<RichText>getChildNodesInternal(RichText.class);
		if (richTexts.size() == 0)
		{
			return 0f;
		}
		final RichText firstRichText = (RichText)richTexts.get_Item(0);
		if (com.aspose.note.internal.Casts.is(this.getPreviousSibling(), OutlineElement.class))
		{
			final OutlineElement previousElement = com.aspose.note.internal.Casts.as(this.getPreviousSibling(), OutlineElement.class);
			return IntMath.max(previousElement.getSpaceAfter(), firstRichText.getSpaceBefore());
		}
		else
		{
			return firstRichText.getSpaceBefore();
		}
	}
	
	/** 
	 Gets the amount of space at the end of the rich text.
	*/
	float getSpaceAfter()
	{
		final List<RichText> richTexts = this.<RichText>getChildNodesInternal(RichText.class);
		if (richTexts.size() == 0)
		{
			return 0f;
		}
		final RichText firstRichText = (RichText)richTexts.get_Item(richTexts.size() - 1);
		return firstRichText.getSpaceAfter();
	}
	
	String getAuthorOriginal()
	{
		return this.authorOriginal;
	}
	void setAuthorOriginal(String value)
	{
		this.authorOriginal = value;
	}
	
	String getAuthorMostRecent()
	{
		return this.authorMostRecent;
	}
	void setAuthorMostRecent(String value)
	{
		this.authorMostRecent = value;
	}
	
	/** 
	 Accepts a class implementing the <see cref="DocumentVisitor" /> interface.
	 
	 @param visitor The visitor that will visit the <see cref="Document" /> object.
	*/
	@Override
	public void accept(DocumentVisitor visitor)
	{
		visitor.visitOutlineElementStart(this);
		super.accept(visitor);
		visitor.visitOutlineElementEnd(this);
	}
	
	/** 
	 Gets an evaluation message in an OutlineElement.
	*/
	static OutlineElement getEvaluationTextInOutlineElement(String evaluationText)
	{
		TextStyle defaultStyle = TextStyle.getEvaluationTextStyle();
		RichText richText = new RichText(null);
		richText.setText(evaluationText);
		richText.setDefaultStyle(defaultStyle);
		OutlineElement element = new OutlineElement(null);
		element.appendChild(richText);
		return element;
	}
	
	/**
	 Calculates the size of current outline element.
	 
	 @return The outline element's size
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
	 Gets the absolute size of current outline element.
	 
	 @return The absolute size of current outline element
	*/
	@Override
	com.aspose.note.internal.font3.Size getAbsoluteSize()
	{
		Size size = super.getAbsoluteSize().Clone();
		size.setHeight(size.getHeight() + this.getSpaceBefore());
		return size;
	}
	
	/**
	 Gets the limited layout state.
	 
	 @return The limited layout state
	*/
	@Override
	LayoutState getLimitedSize()
	{
		LayoutState layout = super.getLimitedSize().Clone();
		if (layout.isVisible())
		{
			LayoutState resultState = new LayoutState();
			resultState.setBounds(new Size(layout.getBounds().getWidth() - IndentCalculator.getIndentLevel(this.getInternalParentNode()), layout.getBounds().getHeight()));
			resultState.setVisible(layout.isVisible());
			resultState.setEnabled(layout.isEnabled());
			return resultState;
		}
		return layout;
	}
	
	/**
	 Gets the position of current outline element.
	 
	 @return The position of current outline element
	*/
	@Override
	com.aspose.note.internal.font3.PointF getPosition()
	{
		PointF position = super.getPosition().Clone();
		if (this.getInternalParentNode() != null)
		{
			position.setX(position.getX() + IndentCalculator.getIndentLevel(this.getInternalParentNode()));
		}
		return position;
	}
	
	/**
	 Gets the absolute position of current outline element.
	 
	 @return The absolute position of current outline element
	*/
	@Override
	com.aspose.note.internal.font3.PointF getAbsolutePosition()
	{
		PointF position = super.getAbsolutePosition().Clone();
		position.setY(position.getY() + this.getSpaceBefore());
		return position;
	}
	
	/**
	 Gets the anchor point of the list mark: left of the element and vertically aligned with the first line.
	*/
	com.aspose.note.internal.font3.PointF getPositionWithListMark()
	{
		PointF position = this.getAbsolutePosition().Clone();
		if (this.getNumberList() == null)
		{
			return position;
		}
		position.setX(position.getX() - UnitConverter.halfInchesToPoints(0.3f));
		if (com.aspose.note.internal.Casts.is(this.getFirstChild(), RichText.class))
		{
			RichText richText = com.aspose.note.internal.Casts.as(this.getFirstChild(), RichText.class);
			BoxSettings box = ((BoxSettings)TextLayout2.wrapText(richText.getText(), Float.MAX_VALUE, richText.getDefaultStyle(), richText.getStyles(), richText.getAlignment(), richText.getLineSpacing()).getRuns().get_Item(0)).duplicate();
			position.setY(position.getY() + (box.getTopMargin() - box.getBottomMargin()));
		}
		else
		{
			position.setY(position.getY() + this.getAbsoluteSize().getHeight() / 2f);
		}
		return position;
	}
	
	/**
	 Obtains the size of current list mark.
	 
	 @param sequenceNumber The sequential number of outline element in the outline element list.
	 @return The size
	*/
	Size getListMarkSize(int sequenceNumber)
	{
		if (this.getNumberList() == null)
		{
			return Size.EMPTY;
		}
		FontDescriptor fontDescriptor = new FontDescriptor(this.getNumberList().getFont(), this.getNumberList().getFontSize(), 0);
		return TextLayout2.measureString(this.getNumberList().getNumberedListHeader(sequenceNumber), fontDescriptor);
	}
	
	/**
	 Gets the rectangular area of a current list mark.
	 
	 @param sequenceNumber The sequential number of outline element in the outline element array.
	 @return The rectangular area of a current list mark
	*/
	com.aspose.note.internal.font3.RectangleF getListMarkArea(int sequenceNumber)
	{
		PointF markPosition = this.getPositionWithListMark().Clone();
		Size markSize = this.getListMarkSize(sequenceNumber).Clone();
		return new com.aspose.note.internal.font3.RectangleF(new com.aspose.note.internal.font3.PointF(markPosition.getX() - markSize.getWidth(), markPosition.getY()), markSize.Clone());
	}
}
