/*
 * Holds paragraph formatting under node kind 2: indents, spacing, alignment and line break bytes,
 * an OutlineIndents bullet, two LineSpacing values and many boolean flags. It also keeps a
 * BlockNode of child nodes and a Buffer that is copied in and out. The field names transform and
 * items are crossed in the same way as in ListProperties. The constructor sets nothing else, so
 * numbers start at 0, flags start false, and the bullet and both line spacings start null. getX
 * and getY read the same fields as getRightIndent and getFirstLineIndent.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.store.ObjectId;

public class ParagraphProperties extends IdentifiedNode<ObjectId>
{
	/**
	 * This is final and returned live by getItems, and the reader appends 7200 children to it.
	 */
	private final BlockNode transform = new BlockNode();
	/**
	 * The Buffer is replaced only through setTransform, which stores a copy.
	 */
	private Buffer items = new Buffer();
	private boolean bulleted;
	/**
	 * Read from 7171 as a single byte and written back with createByte under the same id.
	 */
	private byte alignment;
	private float indent;
	private float spaceBefore;
	private boolean rtl;
	private float spaceAfter;
	/**
	 * This stays null unless record 7186 is read; the writer leaves 7186 out while it is null.
	 */
	private OutlineIndents bullet;
	/**
	 * Read from record 7187 as a byte.
	 */
	private byte lineBreak;
	/**
	 * Filled from 7230, while lineSpacingAfter is filled from 7300; both are built by
	 * LineSpacing.fromProperty.
	 */
	private LineSpacing lineSpacing;
	private LineSpacing lineSpacingAfter;
	private boolean keepTogether;
	private boolean keepNext;
	private boolean widowControl;
	/**
	 * Set from the boolean in record 7168.
	 */
	private boolean kinsoku;
	private boolean autoHyphen;
	private boolean noWrap;
	private boolean bidi;
	private boolean overflowPunct;
	/**
	 * The four floats below are set from records 7404, 7188, 7189 and 7195.
	 */
	private float leftIndent;
	private float rightIndent;
	private float firstLineIndent;
	private float tabOffset;
	private boolean hidden;
	private boolean collapsed;

	public ParagraphProperties(ObjectId id)
	{
		// Only the node kind and id are set, so every value keeps its Java default until a setter
		// runs.
		super(2, id);

	}

	public Buffer getTransform()
	{
		return items.copy();
	}

	public void setTransform(Buffer value)
	{
		items = value.copy();
	}

	public BlockNode getItems()
	{
		return transform;
	}

	public boolean isBulleted()
	{
		return bulleted;
	}

	public void setBulleted(boolean value)
	{
		bulleted = value;
	}

	public byte getAlignment()
	{
		return alignment;
	}

	public void setAlignment(byte value)
	{
		alignment = value;
	}

	public float getIndent()
	{
		return indent;
	}

	public void setIndent(float value)
	{
		indent = value;
	}

	public float getSpaceBefore()
	{
		return spaceBefore;
	}

	public void setSpaceBefore(float value)
	{
		spaceBefore = value;
	}

	public boolean isRtl()
	{
		return rtl;
	}

	public void setRtl(boolean value)
	{
		rtl = value;
	}

	public float getSpaceAfter()
	{
		return spaceAfter;
	}

	public void setSpaceAfter(float value)
	{
		spaceAfter = value;
	}

	public OutlineIndents getBullet()
	{
		return bullet;
	}

	public void setBullet(OutlineIndents value)
	{
		bullet = value;
	}

	public byte getLineBreak()
	{
		return lineBreak;
	}

	public void setLineBreak(byte value)
	{
		lineBreak = value;
	}

	public LineSpacing getLineSpacing()
	{
		return lineSpacing;
	}

	public void setLineSpacing(LineSpacing value)
	{
		lineSpacing = value;
	}

	public LineSpacing getLineSpacingAfter()
	{
		return lineSpacingAfter;
	}

	public void setLineSpacingAfter(LineSpacing value)
	{
		lineSpacingAfter = value;
	}

	public boolean isKeepTogether()
	{
		return keepTogether;
	}

	public void setKeepTogether(boolean value)
	{
		keepTogether = value;
	}

	public boolean isKeepNext()
	{
		return keepNext;
	}

	public void setKeepNext(boolean value)
	{
		keepNext = value;
	}

	public boolean isWidowControl()
	{
		return widowControl;
	}

	public void setWidowControl(boolean value)
	{
		widowControl = value;
	}

	public boolean isKinsoku()
	{
		return kinsoku;
	}

	public void setKinsoku(boolean value)
	{
		kinsoku = value;
	}

	public boolean isAutoHyphen()
	{
		return autoHyphen;
	}

	public void setAutoHyphen(boolean value)
	{
		autoHyphen = value;
	}

	public boolean isNoWrap()
	{
		return noWrap;
	}

	public void setNoWrap(boolean value)
	{
		noWrap = value;
	}

	public boolean isBidi()
	{
		return bidi;
	}

	public void setBidi(boolean value)
	{
		bidi = value;
	}

	public boolean isOverflowPunct()
	{
		return overflowPunct;
	}

	public void setOverflowPunct(boolean value)
	{
		overflowPunct = value;
	}

	public float getLeftIndent()
	{
		return leftIndent;
	}

	public void setLeftIndent(float value)
	{
		leftIndent = value;
	}

	public float getRightIndent()
	{
		return rightIndent;
	}

	public void setRightIndent(float value)
	{
		rightIndent = value;
	}

	public float getFirstLineIndent()
	{
		return firstLineIndent;
	}

	public void setFirstLineIndent(float value)
	{
		firstLineIndent = value;
	}

	public float getTabOffset()
	{
		return tabOffset;
	}

	public void setTabOffset(float value)
	{
		tabOffset = value;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public void setHidden(boolean value)
	{
		hidden = value;
	}

	public boolean isCollapsed()
	{
		return collapsed;
	}

	public void setCollapsed(boolean value)
	{
		collapsed = value;
	}

	/** Offset from the parent, horizontal (7188). */
	public float getX()
	{
		// This returns rightIndent, so setX and setRightIndent change the same value; setX(5)
		// makes getRightIndent() return 5.
		return getRightIndent();
	}

	public void setX(float value)
	{
		setRightIndent(value);
	}

	/** Offset from the parent, vertical (7189). */
	public float getY()
	{
		// This returns firstLineIndent, so setY(3) makes getFirstLineIndent() return 3.
		return getFirstLineIndent();
	}

	public void setY(float value)
	{
		setFirstLineIndent(value);
	}
}
