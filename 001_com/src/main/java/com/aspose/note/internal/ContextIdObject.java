/*
 * Holds a file node made of a header followed by a context-id handle, and derives its size, byte
 * form and equality from those two parts.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

public final class ContextIdObject extends AbstractFileNode<ContextIdObject>
{

	private ObjectHandle contextId;

	public ContextIdObject(FileNodeHeader type, ObjectHandle contextId)
	{
		super(type);
		setContextId(contextId);
	}

	public ObjectHandle getContextId()
	{
		return contextId;
	}

	private void setContextId(ObjectHandle value)
	{
		contextId = value;
	}

	@Override
	public long getSize()
	{
		// Adds 20 bytes for the handle to the header size, masking each step to 32 bits. For
		// example, a header size of 4 gives 24.
		long size = Casts.maskLong(getType().getSize(), Casts.UINT32);
		size = Casts.maskLong(size + 20L, Casts.UINT32);
		return size;
	}

	/**
	 * accept makes no call on the visitor.
	 */
	@Override
	public void accept(FileNodeVisitor visitor)
	{
	}

	@Override
	public byte[] toBytes()
	{
		List<Byte> result = new List<Byte>();
		result.addRange(ArrayConverter.toRange(ArrayConverter.toList(getType().toBytes())));
		// The handle bytes follow the header bytes directly, and the 20 added in getSize counts
		// them.
		result.addRange(ArrayConverter.toRange(ArrayConverter.toList(getContextId().toBytes())));
		return CollectionHelper.toByteArray(result);
	}

	public boolean isEqualTo(ContextIdObject other)
	{
		if (ObjectUtil.referenceEquals(other, null))
		{
			return false;
		}
		if (ObjectUtil.referenceEquals(this, other))
		{
			return true;
		}

		// Two nodes are equal when their headers match and their handles are equal by value.
		return getType().isEqualTo(other.getType()) && getContextId().equalsObject(other.getContextId());
	}
}
