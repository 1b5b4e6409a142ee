/*
 * Models an object declaration record carrying an object id, read-only and shared flags, a
 * reference count and an associated property set. Its byte form lays out header, trailer, id, a
 * 32-bit flag word and the count. write stores only the property set's bytes, at the offset held
 * in the trailer. The getter and setter for the id hand out and keep copies, so callers never
 * alias the stored id.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.runtime.BooleanParser;
import com.aspose.note.internal.core.LongHelper;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.writer.StreamRecordWriter;
import com.aspose.note.system.collections.BitArray;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

public final class ObjectDeclaration2 extends TrailedRecord<ObjectDeclaration2>
{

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
	 * Default empty id, replaced by a copy of the constructor argument before the record is used.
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

	private boolean readOnly;

	public boolean isReadOnly()
	{
		return readOnly;
	}

	private void setReadOnly(boolean value)
	{
		readOnly = value;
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

	/**
	 * Kept as given; toBytes builds its own flag word from readOnly and shared instead of using
	 * this array.
	 */
	private BitArray flags;

	public BitArray getFlags()
	{
		return flags;
	}

	private void setFlags(BitArray value)
	{
		flags = value;
	}

	/**
	 * Exposed through getObjectRefCount and written after the flag word in toBytes.
	 */
	private long size;

	public long getObjectRefCount()
	{
		return size;
	}

	private void setSize(long value)
	{
		size = value;
	}

	public ObjectDeclaration2(RecordHeader header, com.aspose.note.internal.binformat.FileChunkReference trailer, com.aspose.note.internal.binformat.ObjectId objIdValue, boolean readOnly, boolean shared,
			BitArray flags, long size, com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet reference)
	{
		super(header, trailer);
		// The id is copied here and again inside setObjectId, so the record never shares an ObjectId
		// with the caller.
		setObjectId(objIdValue.copy());
		setReadOnly(readOnly);
		setShared(shared);
		setFlags(flags);
		setSize(size);
		setReference(reference);
	}

	/**
	 * Adds header size, trailer size and 12, passing each partial sum through Casts.truncate with
	 * UINT32; e.g. a 4-byte header and an 8-byte trailer give 4 + 8 + 12 = 24.
	 */
	@Override
	public long computeSize()
	{
		return com.aspose.note.internal.functional.Casts.truncate(com.aspose.note.internal.functional.Casts.truncate(com.aspose.note.internal.functional.Casts.truncate(com.aspose.note.internal.functional.Casts.truncate(getHeader().computeSize(), com.aspose.note.internal.functional.Casts.UINT32) + com.aspose.note.internal.functional.Casts.truncate(getTrailer().computeSize(), com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32) + 12L, com.aspose.note.internal.functional.Casts.UINT32);
	}

	@Override
	public void accept(NodeVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	public void write(StreamRecordWriter writer)
	{
		// Only the referenced property set is written, placed at the trailer's offset, so the
		// reference must be non-null; the record's own header bytes are not written here.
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
		// offset equals the byte count of header, trailer and id, which is where the flag word
		// starts.
		int offset = list.size();
		// placeholder for the flag bits, filled in once the byte array is built
		list.addRange((IGenericList) ArrayFactory.toList(ArrayFactory.wrap(new byte[4])));
		// Bit 0 holds readOnly and bit 1 holds shared, and the other 30 bits stay false; e.g.
		// readOnly=true, shared=false sets only bit 0.
		BitArray flags = new BitArray(32);
		flags.set(0, isReadOnly());
		flags.set(1, isShared());
		list.addRange((IGenericList) ArrayFactory.toList(ArrayFactory.wrap(BinaryUtil.toBytes(getObjectRefCount()))));
		byte[] result = CollectionHelper.toByteArray(list);
		// This has to wait until result exists, because the bits go straight into the array at
		// offset, over the four zero bytes.
		flags.copyTo(ArrayFactory.wrap(result), offset);
		return result;
	}

	@Override
	public boolean isEqualTo(ObjectDeclaration2 other)
	{
		if (ReflectionHelper.refEquals(other, null))
		{
			return false;
		}
		if (ReflectionHelper.refEquals(this, other))
		{
			return true;
		}
		// Equal when header, trailer value, id, both booleans, reference count and property set
		// all match; the stored flags array takes no part, and the check stops at the first
		// mismatch.
		return getHeader().isEqualTo(other.getHeader()) && ReflectionHelper.equalValues(getTrailer(), other.getTrailer()) && getObjectId().isEqualTo(other.getObjectId().copy()) && BooleanParser.equal(isReadOnly(), other.isReadOnly()) && BooleanParser.equal(isShared(), other.isShared()) && LongHelper.equal(getObjectRefCount(), other.getObjectRefCount()) && getReference().isEqualTo(other.getReference());
	}

}
