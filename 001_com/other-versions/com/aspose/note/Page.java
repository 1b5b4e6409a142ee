package com.aspose.note;

import com.aspose.note.internal.ByteArrayWrapper2;
import com.aspose.note.internal.DrawingShape;
import com.aspose.note.internal.DrawingState;
import com.aspose.note.internal.ObjectHandle;
import com.aspose.note.internal.ParagraphNode;
import com.aspose.note.internal.Services;
import com.aspose.note.internal.font3.PointF;
import com.aspose.note.internal.font3.Size;
import com.aspose.note.system.collections.Generic.List;

/**
 Represents a child element that manages metadata and the content of a Note page.
*/
public final class Page extends CompositeNode<IPageChildNode>
{
	/** 
	 Properties of the title object.
	*/
	private Title title;
	
	/** 
	 Properties of the revision summary object.
	*/
	private RevisionSummary pageContentRevisionSummary;
	
	/** 
	 The time and date in GMT when this page was last modified.
	*/
	private com.aspose.note.internal.convert.DateTime lastModifiedTime = new com.aspose.note.internal.convert.DateTime();
	
	/** 
	 The time and date in GMT when this page was created.
	*/
	private com.aspose.note.internal.convert.DateTime creationTime = new com.aspose.note.internal.convert.DateTime();
	
	/** 
	 The cached title.
	*/
	private String cachedTitleString;
	
	/** 
	 The level of the page.
	*/
	private byte level;
	
	/** 
	 The page's margins.
	*/
	private Margins margin = new Margins();
	
	/** 
	 The author of the page.
	*/
	private String author;
	
	/** 
	 The page's sizeType.
	*/
	private int sizeType;
	
	/** 
	 The page's width.
	*/
	private float width;
	
	/** 
	 The page's height.
	*/
	private float height;
	
	/** 
	 The Guid of page.
	*/
	private ByteArrayWrapper2 pageGuid = new ByteArrayWrapper2();
	
	/** 
	 List of pages that contains previous versions of this page.
	*/
	private com.aspose.note.system.collections.Generic.IGenericList<Page> pageHistory;
	
	/** 
	 Creates a new instance of Page.
	 
	 @param document The document.
	*/
	public Page(Document document)
	{
		super(document, 2);
		this.setCreationTimeInternal(com.aspose.note.internal.convert.DateTime.now().Clone());
		this.setLastModifiedTimeInternal(com.aspose.note.internal.convert.DateTime.now().Clone());
		this.setLevel((byte)1);
		this.setPageGuid(ByteArrayWrapper2.newGuid().Clone());
		this.setAuthor(Services.getUserIdentity().getUserName());
		this.setPageContentRevisionSummary(new RevisionSummary());
		this.getPageContentRevisionSummary().setLastModifiedTimeInternal(this.getLastModifiedTimeInternal().Clone());
		this.getPageContentRevisionSummary().setAuthorMostRecent(this.getAuthor());
	}
	
	/** 
	 Gets properties of the revision summary object.
	*/
	public RevisionSummary getPageContentRevisionSummary()
	{
		return this.pageContentRevisionSummary;
	}
	
	/** 
	 Sets properties of the revision summary object.
	*/
	public void setPageContentRevisionSummary(RevisionSummary value)
	{
		this.pageContentRevisionSummary = value;
	}
	
	/** 
	 Gets properties of the title object.
	*/
	public Title getTitle()
	{
		return this.title;
	}
	
	/** 
	 Sets properties of the title object.
	*/
	public void setTitle(Title value)
	{
		this.title = value;
		this.title.setParent(this);
	}
	
	/** 
	 Gets the time and date in GMT when this page was last modified.
	*/
	public java.util.Date getLastModifiedTime() {
		return com.aspose.note.internal.convert.DateTime.toJavaDate(getLastModifiedTimeInternal());
	}
	com.aspose.note.internal.convert.DateTime getLastModifiedTimeInternal()
	{
		return this.lastModifiedTime.Clone();
	}
	
	/** 
	 Sets the time and date in GMT when this page was last modified.
	*/
	public void setLastModifiedTime(java.util.Date value) {
		setLastModifiedTimeInternal(com.aspose.note.internal.convert.DateTime.fromJavaDate(value));
	}
	void setLastModifiedTimeInternal(com.aspose.note.internal.convert.DateTime value)
	{
		this.lastModifiedTime = value.Clone();
	}
	
	/** 
	 Gets the time and date in GMT when this page was created.
	*/
	public java.util.Date getCreationTime() {
		return com.aspose.note.internal.convert.DateTime.toJavaDate(getCreationTimeInternal());
	}
	com.aspose.note.internal.convert.DateTime getCreationTimeInternal()
	{
		return this.creationTime.Clone();
	}
	
	/** 
	 Sets the time and date in GMT when this page was created.
	*/
	public void setCreationTime(java.util.Date value) {
		setCreationTimeInternal(com.aspose.note.internal.convert.DateTime.fromJavaDate(value));
	}
	void setCreationTimeInternal(com.aspose.note.internal.convert.DateTime value)
	{
		this.creationTime = value.Clone();
	}
	
	/** 
	 Gets the cached title.
	*/
	public String getCachedTitleString()
	{
		return this.cachedTitleString;
	}
	
	/** 
	 Sets the cached title.
	*/
	public void setCachedTitleString(String value)
	{
		this.cachedTitleString = value;
	}
	
	/** 
	 Gets the level of the page.
	*/
	public byte getLevel()
	{
		return this.level;
	}
	
	/** 
	 Sets the level of the page.
	*/
	public void setLevel(byte value)
	{
		this.level = value;
	}
	
	/** 
	 Gets the page's margins.
	*/
	public Margins getMargin()
	{
		return this.margin.Clone();
	}
	
	/** 
	 Sets the page's margins.
	*/
	public void setMargin(Margins value)
	{
		this.margin = value.Clone();
	}
	
	/** 
	 Gets the author of the page.
	*/
	public String getAuthor()
	{
		return this.author;
	}
	
	/** 
	 Sets the author of the page.
	*/
	public void setAuthor(String value)
	{
		this.author = value;
	}
	
	/** 
	 Gets the page's sizeType.
	*/
	public int getSizeType()
	{
		return this.sizeType;
	}
	
	/** 
	 Sets the page's sizeType.
	*/
	public void setSizeType(int value)
	{
		this.sizeType = value;
	}
	
	/** 
	 Gets the page's width.
	*/
	public float getWidth()
	{
		return this.width;
	}
	
	/** 
	 Sets the page's width.
	*/
	public void setWidth(float value)
	{
		this.width = value;
	}
	
	/** 
	 Gets the page height.
	*/
	public float getHeight()
	{
		return this.height;
	}
	
	/** 
	 Sets the page height.
	*/
	public void setHeight(float value)
	{
		this.height = value;
	}
	
	/** 
	 Gets the Guid of page.
	*/
	ByteArrayWrapper2 getPageGuid()
	{
		return this.pageGuid.Clone();
	}
	
	/** 
	 Sets the Guid of page.
	*/
	void setPageGuid(ByteArrayWrapper2 value)
	{
		this.pageGuid = value.Clone();
	}
	
	/** 
	 Gets list of pages that contains previous versions of this page.
	*/
	com.aspose.note.system.collections.Generic.IGenericList<Page> getPageHistory()
	{
		return this.pageHistory;
	}
	
	/** 
	 Sets list of pages that contains previous versions of this page.
	*/
	void setPageHistory(com.aspose.note.system.collections.Generic.IGenericList<Page> value)
	{
		this.pageHistory = value;
	}
	
	/** 
	 Accepts a class implementing the <see cref="DocumentVisitor" /> interface.
	 
	 @param visitor The visitor that will visit the <see cref="Document" /> object.
	*/
	@Override
	public void accept(DocumentVisitor visitor)
	{
		visitor.visitPageStart(this);
		if (this.getTitle() != null)
		{
			this.getTitle().accept(visitor);
		}
		super.accept(visitor);
		visitor.visitPageEnd(this);
	}
	
	/** 
	 Gets a typed list of <see cref="Page" /> node child-nodes, including the title nodes.
	 
	 @param typeParameterClass The type of the child nodes to collect.
	 
	 @return The typed list of <see cref="Page" /> node child-nodes.
	*/
	@Override
	<T1 extends Node> List<T1> getChildNodesInternal(Class<T1> typeParameterClass)
	{
		final List<T1> result = new List<T1>();
		if (this.getTitle() != null)
		{
			final T1 titleText = com.aspose.note.internal.Casts.as(this.getTitle().getTitleText(), typeParameterClass);
			if (titleText != null)
			{
				result.addItem(titleText);
			}
			final T1 titleDate = com.aspose.note.internal.Casts.as(this.getTitle().getTitleDate(), typeParameterClass);
			if (titleDate != null)
			{
				result.addItem(titleDate);
			}
			final T1 titleTime = com.aspose.note.internal.Casts.as(this.getTitle().getTitleTime(), typeParameterClass);
			if (titleTime != null)
			{
				result.addItem(titleTime);
			}
			if (com.aspose.note.internal.Casts.is(this.getTitle(), typeParameterClass))
			{
				result.addItem(com.aspose.note.internal.Casts.as(this.getTitle(), typeParameterClass));
			}
		}
		result.addRange(super.getChildNodesInternal(typeParameterClass));
		return result;
	}
	
	/** 
	 Returns a deep clone of a page.
	*/
	public Page deepClone()
	{
		DefaultConverterFactory factory = new DefaultConverterFactory();
		ElementFactory elementFactory = new ElementFactory();
		DrawingShape drawingShape = (DrawingShape)factory.createDrawingShape(this, ObjectHandle.EMPTY).getValue();
		DrawingState drawingState = (DrawingState)factory.createDrawingState(this, ObjectHandle.EMPTY).getValue();
		ParagraphNode page = (ParagraphNode)factory.createParagraphNode(this).getValue();
		Page pageElem = (Page)elementFactory.buildPage(this.getDocument(), drawingShape, page, drawingState).getNode();
		pageElem.setPageGuid(ByteArrayWrapper2.newGuid().Clone());
		return pageElem;
	}
	
	/**
	 Calculates the size of current <see cref="Page" />.
	 
	 @return The <see cref="Page" /> size.
	*/
	@Override
	com.aspose.note.internal.font3.Size calculateSize()
	{
		return new com.aspose.note.internal.font3.Size(this.getWidth(), this.getHeight());
	}
	
	/**
	 Gets an absolute size of current <see cref="Page" />.
	 
	 @return The <see cref="Page" /> absolute size.
	*/
	@Override
	com.aspose.note.internal.font3.Size getAbsoluteSize()
	{
		Size size = super.getAbsoluteSize().Clone();
		if (this.getTitle() != null)
		{
			size = actualizeSize(this.getTitle().getPosition().Clone(), this.getTitle().getAbsoluteSize().Clone(), size.Clone());
		}
		size.setWidth(size.getWidth() + (this.getMargin().getLeft() + this.getMargin().getRight()));
		size.setHeight(size.getHeight() + (this.getMargin().getTop() + this.getMargin().getBottom()));
		return size;
	}
	
	/**
	 Gets the limited layout state.
	 
	 @return The limited layout state
	*/
	@Override
	LayoutState getLimitedSize()
	{
		LayoutState layout = new LayoutState();
		layout.setBounds(this.getSize().Clone());
		layout.setVisible(true);
		layout.setEnabled(true);
		return layout;
	}
	
	/**
	 Gets the position of current page.
	 
	 @return The position of current page
	*/
	@Override
	com.aspose.note.internal.font3.PointF getPosition()
	{
		return PointF.EMPTY;
	}
	
	/** 
	 Gets the absolute position of current page.
	 
	 @return The absolute position of current page.
	*/
	@Override
	com.aspose.note.internal.font3.PointF getAbsolutePosition()
	{
		return PointF.EMPTY;
	}
}
