/*
 * Property bag for one paragraph style node, filled by EmbeddedFileNodeReader from record
 * properties. Each field mirrors one property id. A field that is never set keeps the Java default
 * (0, false or null), except layout, which starts as an empty Buffer. The constructor passes node
 * type 22 and the given handle to IdentifiedNode.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;

public class ParagraphStyle extends IdentifiedNode<ObjectId>
{
	/**
	 * Both getLayout and setLayout go through Buffer.copy rather than handing out or storing the
	 * caller's instance.
	 */
	private Buffer layout = new Buffer();
	public Buffer getLayout()
	{
		return this.layout.copy();
	}
	public void setLayout(Buffer value)
	{
		this.layout = value.copy();
	}
	
	/**
	 * Resolved from the object reference queue when property 7231 is read; stays null if no
	 * reference was left.
	 */
	private ParseResult tabStops;
	public ParseResult getTabStops()
	{
		return this.tabStops;
	}
	public void setTabStops(ParseResult value)
	{
		this.tabStops = value;
	}
	
	private float spaceBefore;
	public float getSpaceBefore()
	{
		return this.spaceBefore;
	}
	public void setSpaceBefore(float value)
	{
		this.spaceBefore = value;
	}
	
	private float spaceAfter;
	public float getSpaceAfter()
	{
		return this.spaceAfter;
	}
	public void setSpaceAfter(float value)
	{
		this.spaceAfter = value;
	}
	
	private boolean keepTogether;
	public boolean isKeepTogether()
	{
		return this.keepTogether;
	}
	public void setKeepTogether(boolean value)
	{
		this.keepTogether = value;
	}
	
	/**
	 * Held as int, although the reader takes it from an Int64 property and narrows it.
	 */
	private int alignment;
	public int getAlignment()
	{
		return this.alignment;
	}
	public void setAlignment(int value)
	{
		this.alignment = value;
	}
	
	private String fontName;
	public String getFontName()
	{
		return this.fontName;
	}
	public void setFontName(String value)
	{
		this.fontName = value;
	}

	/**
	 * Holds the LineSpacing that the reader builds from property 7230.
	 */
	private LineSpacing fillColor;
	public LineSpacing getFillColor()
	{
		return this.fillColor;
	}
	public void setFillColor(LineSpacing value)
	{
		this.fillColor = value;
	}

	/**
	 * Holds the LineSpacing that the reader builds from property 7300.
	 */
	private LineSpacing borderColor;
	public LineSpacing getBorderColor()
	{
		return this.borderColor;
	}
	public void setBorderColor(LineSpacing value)
	{
		this.borderColor = value;
	}
	
	/**
	 * Resolved from the next queued reference when property 7579 is read; stays null otherwise.
	 */
	private ParseResult bulletList;
	public ParseResult getBulletList()
	{
		return this.bulletList;
	}
	public void setBulletList(ParseResult value)
	{
		this.bulletList = value;
	}

	private String styleName;
	public String getStyleName()
	{
		return this.styleName;
	}
	public void setStyleName(String value)
	{
		this.styleName = value;
	}
	
	private String styleId;
	public String getStyleId()
	{
		return this.styleId;
	}
	public void setStyleId(String value)
	{
		this.styleId = value;
	}
	
	private int indentLevel;
	public int getIndentLevel()
	{
		return this.indentLevel;
	}
	public void setIndentLevel(int value)
	{
		this.indentLevel = value;
	}
	
	/**
	 * Read from a 16-bit property value.
	 */
	private int leftIndent;
	public int getLeftIndent()
	{
		return this.leftIndent;
	}
	public void setLeftIndent(int value)
	{
		this.leftIndent = value;
	}
	
	private boolean wordWrap;
	public boolean isWordWrap()
	{
		return this.wordWrap;
	}
	public void setWordWrap(boolean value)
	{
		this.wordWrap = value;
	}

	private boolean bold;
	public boolean isBold()
	{
		return this.bold;
	}
	public void setBold(boolean value)
	{
		this.bold = value;
	}
	
	private float rightIndent;
	public float getRightIndent()
	{
		return this.rightIndent;
	}
	public void setRightIndent(float value)
	{
		this.rightIndent = value;
	}
	
	private float topPadding;
	public float getTopPadding()
	{
		return this.topPadding;
	}
	public void setTopPadding(float value)
	{
		this.topPadding = value;
	}

	private String fontFamily;

	public final String getFontFamily()
	{
		return this.fontFamily;
	}

	public final void setFontFamily(String value)
	{
		this.fontFamily = value;
	}
	
	private String language;

	public final String getLanguage()
	{
		return this.language;
	}

	public final void setLanguage(String value)
	{
		this.language = value;
	}
	
	/**
	 * Revision states parsed from the tag property; null until that property is seen.
	 */
	private IGenericList<RevisionState> runs;
	public IGenericList<RevisionState> getRuns()
	{
		return this.runs;
	}
	public void setRuns(IGenericList<RevisionState> value)
	{
		this.runs = value;
	}
	
	private float lineSpacing;
	public float getLineSpacing()
	{
		return this.lineSpacing;
	}
	public void setLineSpacing(float value)
	{
		this.lineSpacing = value;
	}
	
	private float bottomPadding;
	public float getBottomPadding()
	{
		return this.bottomPadding;
	}
	public void setBottomPadding(float value)
	{
		this.bottomPadding = value;
	}

	/**
	 * Stays false when property 7724 is absent.
	 */
	private boolean visible;
	public boolean isVisible()
	{
		return this.visible;
	}
	public void setVisible(boolean value)
	{
		this.visible = value;
	}
	
	/**
	 * 22 is the node type handed to IdentifiedNode.
	 */
	public ParagraphStyle(ObjectId handle)
	{
		super(22, handle);
	}
}
