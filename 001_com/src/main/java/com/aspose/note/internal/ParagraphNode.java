/*
 * Holds one paragraph's layout and text flags as a node of type 11 keyed by an ObjectHandle.
 * ParagraphReader fills it from stored properties and ParagraphWriter writes them back. Each field
 * corresponds to a property id, so a new field needs a case in the reader and, to survive a save,
 * a matching add in the writer. Items and content are child objects that are written as their own
 * records and referenced by handle.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;

public class ParagraphNode extends TypedNode<ObjectHandle>
{
	/**
	 * An ordered set of child objects. ParagraphWriter writes those of length 2, 21 and 22 as
	 * ParagraphStyle, TextFormat and TextStyle, and ParagraphReader fills it from property 7200.
	 * It is final, and getItems returns the same collection so callers can add to it.
	 */
	private final SizeProviderCollection items = new SizeProviderCollection();
	/**
	 * Stored under property 7546; both accessors pass the value through copy().
	 */
	private DateTime transform = new DateTime();
	/**
	 * Optional. When it is null, ParagraphWriter writes neither property 7519 nor a reference for
	 * it.
	 */
	private ContentBlock content;
	private boolean wrap;
	/**
	 * The four margins map to float properties 7169 (left), 7170 (top), 7439 (right) and 7440
	 * (bottom).
	 */
	private float marginLeft;
	private float marginTop;
	private float marginRight;
	private float marginBottom;
	/**
	 * Indent, spaceBefore, spaceAfter and lineSpacing map to float properties 7246, 7247, 7244 and
	 * 7245.
	 */
	private float indent;
	private float spaceBefore;
	private float spaceAfter;
	private float lineSpacing;
	/**
	 * Title and description are read as ANSI strings (7484, 7541) but written as Unicode strings.
	 */
	private String title;
	private String description;
	/**
	 * The flags are read from 7388 (underline), 7310 (wrap), 7314 (strike), 7390 (subscript), 7436
	 * (superscript) and 7548 (italic).
	 */
	private boolean underline;
	/**
	 * Read from property 7307 as an int.
	 */
	private int alignment;
	private boolean italic;
	private boolean strike;
	private boolean subscript;
	private boolean superscript;
	private IGenericEnumerable<ByteArrayWrapper2> children;

	public ParagraphNode(ObjectHandle nodeKey)
	{
		super(11, nodeKey);
	}

	public DateTime getTransform()
	{
		return this.transform.copy();
	}

	public void setTransform(DateTime value)
	{
		this.transform = value.copy();
	}

	public SizeProviderCollection getItems()
	{
		return this.items;
	}

	public ContentBlock getContent()
	{
		return this.content;
	}

	public void setContent(ContentBlock value)
	{
		this.content = value;
	}

	public boolean isWrap()
	{
		return this.wrap;
	}

	public void setWrap(boolean value)
	{
		this.wrap = value;
	}

	public float getMarginLeft()
	{
		return this.marginLeft;
	}

	public void setMarginLeft(float value)
	{
		this.marginLeft = value;
	}

	public float getMarginTop()
	{
		return this.marginTop;
	}

	public void setMarginTop(float value)
	{
		this.marginTop = value;
	}

	public float getMarginRight()
	{
		return this.marginRight;
	}

	public void setMarginRight(float value)
	{
		this.marginRight = value;
	}

	public float getMarginBottom()
	{
		return this.marginBottom;
	}

	public void setMarginBottom(float value)
	{
		this.marginBottom = value;
	}

	public float getIndent()
	{
		return this.indent;
	}

	public void setIndent(float value)
	{
		this.indent = value;
	}

	public float getSpaceBefore()
	{
		return this.spaceBefore;
	}

	public void setSpaceBefore(float value)
	{
		this.spaceBefore = value;
	}

	public float getSpaceAfter()
	{
		return this.spaceAfter;
	}

	public void setSpaceAfter(float value)
	{
		this.spaceAfter = value;
	}

	public float getLineSpacing()
	{
		return this.lineSpacing;
	}

	public void setLineSpacing(float value)
	{
		this.lineSpacing = value;
	}

	public String getTitle()
	{
		return this.title;
	}

	public void setTitle(String value)
	{
		this.title = value;
	}

	public String getDescription()
	{
		return this.description;
	}

	public void setDescription(String value)
	{
		this.description = value;
	}

	public boolean isUnderline()
	{
		return this.underline;
	}

	public void setUnderline(boolean value)
	{
		this.underline = value;
	}

	public int getAlignment()
	{
		return this.alignment;
	}

	public void setAlignment(int value)
	{
		this.alignment = value;
	}

	public boolean isItalic()
	{
		return this.italic;
	}

	public void setItalic(boolean value)
	{
		this.italic = value;
	}

	public boolean isStrike()
	{
		return this.strike;
	}

	public void setStrike(boolean value)
	{
		this.strike = value;
	}

	public boolean isSubscript()
	{
		return this.subscript;
	}

	public void setSubscript(boolean value)
	{
		this.subscript = value;
	}

	public boolean isSuperscript()
	{
		return this.superscript;
	}

	public void setSuperscript(boolean value)
	{
		this.superscript = value;
	}

	public IGenericEnumerable<ByteArrayWrapper2> getChildren()
	{
		return this.children;
	}

	public void setChildren(IGenericEnumerable<ByteArrayWrapper2> value)
	{
		this.children = value;
	}
}
