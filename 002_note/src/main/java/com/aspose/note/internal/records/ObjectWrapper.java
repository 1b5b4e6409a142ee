/*
 * Models a record made of its header alone: its size and bytes are exactly the header's, it is
 * visited as a leaf, and two wrappers are equal only when their runtime types match and their
 * headers are equal.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.core.ReflectionHelper;

public final class ObjectWrapper extends Record<ObjectWrapper>
{
	public ObjectWrapper(RecordHeader header)
	{
		super(header);
	}

	@Override
	public long computeSize()
	{
		return getHeader().computeSize();
	}

	@Override
	public void accept(NodeVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	public byte[] toBytes()
	{
		return getHeader().toBytes();
	}

	public boolean isEqualTo(ObjectWrapper other)
	{
		if (ReflectionHelper.refEquals(other, null))
		{
			return false;
		}
		if (ReflectionHelper.refEquals(this, other))
		{
			return true;
		}
		if (!ReflectionHelper.getType(this).equalsType(ReflectionHelper.getType(other)))
		{
			return false;
		}
		return getHeader().isEqualTo(other.getHeader());
	}

	@Override
	public boolean equals(Object other)
	{
		if (other instanceof ObjectWrapper)
		{
			return this.isEqualTo((ObjectWrapper) other);
		}
		return super.equals(other);
	}

}
