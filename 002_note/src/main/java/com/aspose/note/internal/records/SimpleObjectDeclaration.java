/*
 * Represents a declaration record that is its header alone: checksum(), serialize() and equality
 * all pass straight through to the header.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.core.ReflectionHelper;

public final class SimpleObjectDeclaration extends Record<SimpleObjectDeclaration>
{
	public SimpleObjectDeclaration(RecordHeader header)
	{
		super(header);
	}

	@Override
	public long checksum()
	{
		return getHeader().getChecksum();
	}

	@Override
	public void accept(NodeVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	public byte[] serialize()
	{
		return getHeader().toBytes();
	}

	/**
	 * Two instances are equal when they share a runtime class and have equal headers, since there
	 * is no other content.
	 */
	public boolean contentEquals(final SimpleObjectDeclaration obj)
	{
		if (ReflectionHelper.referenceEquals(obj, null))
		{
			return false;
		}

		if (ReflectionHelper.referenceEquals(this, obj))
		{
			return true;
		}

		if (!ReflectionHelper.getType(this).isEqualTo(ReflectionHelper.getType(obj)))
		{
			return false;
		}

		return getHeader().isEqualTo(obj.getHeader());
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (obj instanceof SimpleObjectDeclaration)
		{
			return contentEquals((SimpleObjectDeclaration)obj);
		}

		return super.equals(obj);
	}
}
