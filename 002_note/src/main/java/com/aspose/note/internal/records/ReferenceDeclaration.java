/*
 * Models a record that points to another set of records and carries an object id. Visiting it
 * visits the last ContainerDeclaration in that set instead of the record itself. Writing hands the
 * whole target set to the stream writer with the trailer, while toBytes covers only header,
 * trailer and id.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.writer.StreamRecordWriter;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

public final class ReferenceDeclaration extends TrailedRecord<ReferenceDeclaration>
{
	/**
	 * Same value as the literal 20 added in computeSize.
	 */
	public static final byte typeCode = 20;

	/**
	 * Set once in the constructor from the refDecl argument and compared in isEqualTo.
	 */
	private final RecordSet target;

	public RecordSet getTarget()
	{
		return target;
	}

	private com.aspose.note.internal.store.ObjectId value;

	public com.aspose.note.internal.store.ObjectId getValue()
	{
		return value;
	}

	private void setValue(com.aspose.note.internal.store.ObjectId value)
	{
		this.value = value;
	}

	public ReferenceDeclaration(RecordHeader header, com.aspose.note.internal.binformat.FileChunkReference trailer, com.aspose.note.internal.store.ObjectId value, RecordSet refDecl)
	{
		super(header, trailer);
		setValue(value);
		target = refDecl;
	}

	/**
	 * Sums header size, trailer size and 20, each partial sum passed through Casts.truncate; e.g.
	 * a 4-byte header and an 8-byte trailer give 4 + 8 + 20 = 32.
	 */
	@Override
	public long computeSize()
	{
		return com.aspose.note.internal.functional.Casts.truncate(com.aspose.note.internal.functional.Casts.truncate(com.aspose.note.internal.functional.Casts.truncate(getHeader().computeSize(), com.aspose.note.internal.functional.Casts.UINT32) + com.aspose.note.internal.functional.Casts.truncate(getTrailer().computeSize(), com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32) + com.aspose.note.internal.functional.Casts.truncate((byte) 20, com.aspose.note.internal.functional.Casts.BYTE), com.aspose.note.internal.functional.Casts.UINT32);
	}

	@Override
	public void accept(NodeVisitor visitor)
	{
		// Only the last container in target is visited and earlier ones are skipped; target must
		// hold at least one ContainerDeclaration for CollectionHelper.last to return.
		ContainerDeclaration decl = CollectionHelper.last(CollectionHelper.ofType(ContainerDeclaration.class, target));
		decl.accept(visitor);
	}

	@Override
	public void write(StreamRecordWriter writer)
	{
		// This writes the target's records, not this record's own bytes.
		writer.writeItems(target, getTrailer());
	}

	@Override
	public byte[] toBytes()
	{
		List<Byte> list = new List<Byte>();
		list.addRange((IGenericList) ArrayFactory.toList(ArrayFactory.wrap(getHeader().toBytes())));
		list.addRange((IGenericList) ArrayFactory.toList(ArrayFactory.wrap(getTrailer().toBytes())));
		list.addRange((IGenericList) ArrayFactory.toList(ArrayFactory.wrap(getValue().toBytes())));
		return CollectionHelper.toByteArray(list);
	}

	public boolean isEqualTo(ReferenceDeclaration other)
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
		// Equality also requires the target sets to match through RecordSet.isEqualTo.
		return getHeader().isEqualTo(other.getHeader()) && getTrailer().isEqualTo(other.getTrailer()) && getValue().isEqualTo(other.getValue()) && target.isEqualTo(other
																																													.getTarget());
	}

	@Override
	public boolean equals(Object other)
	{
		if (other instanceof ReferenceDeclaration)
		{
			return this.isEqualTo((ReferenceDeclaration) other);
		}
		// Objects of any other type fall back to the inherited equals.
		return super.equals(other);
	}
}
