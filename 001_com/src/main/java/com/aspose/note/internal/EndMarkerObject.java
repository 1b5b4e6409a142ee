/*
 * Represents a file node with no body. Its size, bytes and equality all come from its header, and
 * accept makes no call on the visitor.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ObjectUtil;

public final class EndMarkerObject extends AbstractFileNode<EndMarkerObject>
{
	public EndMarkerObject(FileNodeHeader type)
	{
		super(type);
	}

	@Override
	public long getSize()
	{
		return getType().getSize();
	}

	@Override
	public void accept(FileNodeVisitor visitor)
	{
	}

	@Override
	public byte[] toBytes()
	{
		return getType().toBytes();
	}

	public boolean isEqualTo(EndMarkerObject other)
	{
		if (ObjectUtil.referenceEquals(other, null))
		{
			return false;
		}
		if (ObjectUtil.referenceEquals(this, other))
		{
			return true;
		}

		return getType().isEqualTo(other.getType());
	}
}
