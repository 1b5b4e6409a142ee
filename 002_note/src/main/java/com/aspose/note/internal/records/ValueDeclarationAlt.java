/*
 * Models a record with the same shape as ValueDeclaration: a header followed by an object id
 * value, sized as the header plus 20 bytes and skipped by visitors because accept has no body.
 * Equality needs a matching runtime type, header and value.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

public final class ValueDeclarationAlt extends Record<ValueDeclarationAlt>
{

	private com.aspose.note.internal.store.ObjectId value;

	public com.aspose.note.internal.store.ObjectId getValue()
	{
		return value;
	}

	private void setValue(com.aspose.note.internal.store.ObjectId value)
	{
		this.value = value;
	}

	public ValueDeclarationAlt(RecordHeader header, com.aspose.note.internal.store.ObjectId value)
	{
		super(header);
		setValue(value);
	}

	/**
	 * Example: a 4-byte header gives 24; the id always counts as 20 bytes, whatever length its
	 * toBytes returns.
	 */
	@Override
	public long computeSize()
	{
		return com.aspose.note.internal.functional.Casts.truncate(com.aspose.note.internal.functional.Casts.truncate(getHeader().computeSize(), com.aspose.note.internal.functional.Casts.UINT32) + 20, com.aspose.note.internal.functional.Casts.UINT32);
	}

	/**
	 * Left empty, so traversals pass over this record without a callback.
	 */
	@Override
	public void accept(NodeVisitor visitor)
	{
	}

	@Override
	public byte[] toBytes()
	{
		// The bytes are the header followed directly by the value's own bytes, with nothing in
		// between.
		List<Byte> list = new List<Byte>();
		list.addRange((IGenericList) ArrayFactory.toList(ArrayFactory.wrap(getHeader().toBytes())));
		list.addRange((IGenericList) ArrayFactory.toList(ArrayFactory.wrap(getValue().toBytes())));
		return CollectionHelper.toByteArray(list);
	}

	public boolean isEqualTo(ValueDeclarationAlt other)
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
		// Both the header and the id value must match, the value through its own isEqualTo.
		return getHeader().isEqualTo(other.getHeader()) && getValue().isEqualTo(other.getValue());
	}

	@Override
	public boolean equals(Object other)
	{
		// Any other type falls back to the inherited equals.
		if (other instanceof ValueDeclarationAlt)
		{
			return this.isEqualTo((ValueDeclarationAlt) other);
		}
		return super.equals(other);
	}

}
