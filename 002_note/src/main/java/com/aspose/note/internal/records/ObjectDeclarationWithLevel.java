/*
 * Models an object declaration record with an object id, shared and read-only flags, a small level
 * value and an associated property set. toBytes writes header, trailer and id, then packs the two
 * flags and the level into one trailing byte. computeSize adds 5 to the header and trailer sizes.
 * write stores only the property set's bytes at the trailer's offset, and the id is held and
 * returned as copies.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.lang.BooleanBits;
import com.aspose.note.internal.runtime.BooleanParser;
import com.aspose.note.internal.convert.ByteHelper;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.writer.StreamRecordWriter;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

public final class ObjectDeclarationWithLevel extends TrailedRecord<ObjectDeclarationWithLevel>
{

	/**
	 * Default empty id, overwritten by a copy of the constructor argument before the record is
	 * used.
	 */
	private com.aspose.note.internal.binformat.ObjectId objectId = new com.aspose.note.internal.binformat.ObjectId();

	public com.aspose.note.internal.binformat.ObjectId getObjectId()
	{
		return objectId.copy();
	}

	private void setObjectId(com.aspose.note.internal.binformat.ObjectId value)
	{
		objectId = value.copy();
	}

	private boolean shared;

	public boolean isShared()
	{
		return shared;
	}

	private void setShared(boolean value)
	{
		shared = value;
	}

	private boolean readOnly;

	public boolean isReadOnly()
	{
		return readOnly;
	}

	private void setReadOnly(boolean value)
	{
		readOnly = value;
	}

	/**
	 * Only the low 6 bits are serialized, so levels 0 to 63 are written unchanged and higher
	 * values lose their upper bits.
	 */
	private byte level;

	public byte getLevel()
	{
		return level;
	}

	private void setLevel(byte value)
	{
		level = value;
	}

	public ObjectDeclarationWithLevel(RecordHeader header, com.aspose.note.internal.binformat.FileChunkReference trailer, com.aspose.note.internal.binformat.ObjectId objId, boolean shared, boolean readOnly, byte level,
			com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet reference)
	{
		super(header, trailer);
		// Copied here and again in setObjectId, so the caller's id is never shared.
		setObjectId(objId.copy());
		setShared(shared);
		setReadOnly(readOnly);
		setLevel(level);
		// The reference field is declared below the constructor, but Java initialises every field
		// before the constructor body runs, so this assignment is kept.
		setReference(reference);
	}

	private com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet reference;

	public com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet getReference()
	{
		return reference;
	}

	private void setReference(com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet value)
	{
		reference = value;
	}

	/**
	 * Example: a 4-byte header and an 8-byte trailer give 4 + 8 + 5 = 17, with each partial sum
	 * passed through Casts.truncate with UINT32.
	 */
	@Override
	public long computeSize()
	{
		return com.aspose.note.internal.functional.Casts.truncate(com.aspose.note.internal.functional.Casts.truncate(com.aspose.note.internal.functional.Casts.truncate(com.aspose.note.internal.functional.Casts.truncate(getHeader().computeSize(), com.aspose.note.internal.functional.Casts.UINT32) + com.aspose.note.internal.functional.Casts.truncate(getTrailer().computeSize(), com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32) + 5l, com.aspose.note.internal.functional.Casts.UINT32);
	}

	@Override
	public void accept(NodeVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	public void write(StreamRecordWriter writer)
	{
		// Requires a non-null reference; the property set's bytes go to the trailer's offset,
		// separate from the bytes toBytes returns.
		byte[] bytes = getReference().toBytes();
		writer.writeBytesAt(bytes, getTrailer().getOffset().getValue());
	}

	@Override
	public byte[] toBytes()
	{
		List<Byte> list = new List<Byte>();
		list.addRange((IGenericList) ArrayFactory.toList(ArrayFactory.wrap(getHeader().toBytes())));
		list.addRange((IGenericList) ArrayFactory.toList(ArrayFactory.wrap(getTrailer().toBytes())));
		list.addRange((IGenericList) ArrayFactory.toList(ArrayFactory.wrap(getObjectId().toBytes())));
		// two flag bits followed by the 6-bit level, packed into one byte
		list.addItem((byte) (com.aspose.note.internal.functional.Casts.narrow(BooleanBits.toBit(isShared()), com.aspose.note.internal.functional.Casts.BYTE) | (com.aspose.note.internal.functional.Casts.narrow(BooleanBits.toBit(isReadOnly()), com.aspose.note.internal.functional.Casts.BYTE) << 1) | ((com.aspose.note.internal.functional.Casts.narrow(getLevel(), com.aspose.note.internal.functional.Casts.BYTE) & 63) << 2)));
		// For shared=true, readOnly=false and level=3 the packed byte is 1 | 0<<1 | 3<<2 = 13;
		// level 67 is masked to 3 and gives the same byte.
		return CollectionHelper.toByteArray(list);
	}

	@Override
	public boolean isEqualTo(ObjectDeclarationWithLevel other)
	{
		if (ReflectionHelper.refEquals(other, null))
		{
			return false;
		}
		if (ReflectionHelper.refEquals(this, other))
		{
			return true;
		}
		// The trailer compares by value through ReflectionHelper.equalValues, the id through a
		// copy and the level as a byte; the check stops at the first mismatch.
		return getHeader().isEqualTo(other.getHeader()) && ReflectionHelper.equalValues(getTrailer(), other.getTrailer()) && getObjectId().isEqualTo(other.getObjectId().copy()) && BooleanParser.equal(isShared(), other.isShared()) && BooleanParser.equal(isReadOnly(), other.isReadOnly()) && ByteHelper.equal(getLevel(), other.getLevel()) && getReference().isEqualTo(other.getReference());
	}

	@Override
	public boolean equals(Object other)
	{
		// Any other type falls back to the inherited equals.
		if (other instanceof ObjectDeclarationWithLevel)
		{
			return this.isEqualTo((ObjectDeclarationWithLevel) other);
		}
		return super.equals(other);
	}
}
