/*
 * Stores a declaration record that holds one object ID after its header. serialize() writes the
 * header bytes and then the ID bytes. checksum() adds a fixed 20 to the header checksum without
 * looking at the ID.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.List;

public final class ObjectReferenceDeclaration extends Record<ObjectReferenceDeclaration>
{
	/** 
	 The ID held by this declaration.
	*/
	private ObjectId data;

	public ObjectReferenceDeclaration(RecordHeader header, ObjectId data)
	{
		super(header);
		setData(data);
	}
	/** 
	 The ID held by this declaration.
	*/
	public ObjectId getData()
	{
		return data;
	}

	private void setData(ObjectId value)
	{
		data = value;
	}

	/**
	 * Example: a header checksum of 0xFFFFFFF5 plus 20 is 0x100000009, which the mask reduces to
	 * 9. Because the ID is ignored, records with equal headers and different IDs share a checksum.
	 */
	@Override
	public long checksum()
	{
		// Unsigned 32-bit sum of the header checksum and 20.
		long checkSum = (getHeader().getChecksum() & 0xffffffffL) + 20L & 0xffffffffL;

		return checkSum;
	}

	@Override
	public void accept(NodeVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	public byte[] serialize()
	{
		List<Byte> buffer = new List<Byte>();
		buffer.addRange(ArrayFactory.asEnumerable(ArrayFactory.toBoxed(getHeader().toBytes())));
		buffer.addRange(ArrayFactory.asEnumerable(ArrayFactory.toBoxed(getData().toBytes())));
		return CollectionHelper.toByteArray(buffer);
	}

	public boolean contentEquals(final ObjectReferenceDeclaration obj)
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

		// Equality needs the same runtime class, an equal header and an equal ID. A null ID on
		// this side throws instead of returning false.
		return getHeader().isEqualTo(obj.getHeader()) && getData().isEqualTo(obj.getData());
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (obj instanceof ObjectReferenceDeclaration)
		{
			return contentEquals((ObjectReferenceDeclaration)obj);
		}

		return super.equals(obj);
	}
}
