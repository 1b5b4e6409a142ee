package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.List;

/**
 * Outline element node (kind 3): its content (rich text, tables, images, files, ink), its child
 * elements and groups, its number list, the authors and times.
 */
public class SectionProperties extends IdentifiedNode<ObjectId>
{
	/**
	 * Both child collections are final and created with the object. Callers change them in place
	 * and cannot replace them.
	 */
	private final BlockNode contents = new BlockNode();
	private final BlockNode styles = new BlockNode();
	/**
	 * The list may hold any number of entries, though at most one is used.
	 */
	private final List<RunProperties> runs = new List<RunProperties>();
	private byte flags;
	private boolean locked;
	private boolean fixed;
	private boolean hidden;
	/**
	 * Stays 0.0f when never set.
	 */
	private float scale;
	/**
	 * Mark and source start as empty Buffers, so they are null only if set to null.
	 */
	private Buffer mark = new Buffer();
	private Buffer source = new Buffer();
	private boolean wrap;
	private boolean visible;
	private boolean enabled;
	/**
	 * The two authors have no default and stay null until set.
	 */
	private StringValue right;
	private StringValue left;

	public SectionProperties(ObjectId nodeId)
	{
		super(3, nodeId);
	}

	/**
	 * The content children: rich text, tables, images, attached files and ink.
	 */
	public BlockNode getContents()
	{
		return contents;
	}

	/**
	 * The same content children as getContents.
	 */
	public BlockNode getTables()
	{
		// The same instance as getContents, so anything added through one is seen through the
		// other.
		return contents;
	}

	/**
	 * The child outline elements and groups.
	 */
	public BlockNode getStyles()
	{
		return styles;
	}

	/**
	 * The number lists (at most one is used).
	 */
	public List<RunProperties> getRuns()
	{
		return runs;
	}

	public byte getFlags()
	{
		return flags;
	}

	public void setFlags(byte value)
	{
		flags = value;
	}

	public boolean isLocked()
	{
		return locked;
	}

	public void setLocked(boolean value)
	{
		locked = value;
	}

	public boolean isFixed()
	{
		return fixed;
	}

	public void setFixed(boolean value)
	{
		fixed = value;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public void setHidden(boolean value)
	{
		hidden = value;
	}

	public float getScale()
	{
		return scale;
	}

	public void setScale(float value)
	{
		scale = value;
	}

	/**
	 * The creation time.
	 */
	public Buffer getMark()
	{
		return mark;
	}

	public void setMark(Buffer value)
	{
		mark = value;
	}

	/**
	 * The last modification time.
	 */
	public Buffer getSource()
	{
		return source;
	}

	public void setSource(Buffer value)
	{
		source = value;
	}

	public boolean isWrap()
	{
		return wrap;
	}

	public void setWrap(boolean value)
	{
		wrap = value;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible(boolean value)
	{
		visible = value;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean value)
	{
		enabled = value;
	}

	/**
	 * The most recent author.
	 */
	public StringValue getRight()
	{
		return right;
	}

	public void setRight(StringValue value)
	{
		right = value;
	}

	/**
	 * The original author.
	 */
	public StringValue getLeft()
	{
		return left;
	}

	public void setLeft(StringValue value)
	{
		left = value;
	}
}
