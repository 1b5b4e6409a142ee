/*
 * Holds one index entry made of a 32-bit offset, a child reference and a list of position
 * references, and toBytes writes them in that order. getSize adds a fixed header and entry size to
 * the size of each listed reference. toBytes uses that sum only as the starting list capacity.
 * Equality compares the offset, the child and the entries in order.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.core.ArrayUtils;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.runtime.Equatable;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.runtime.Operators;
import com.aspose.note.internal.util.Sequences;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.List;

public class ChunkEntry
                   implements Equatable<ChunkEntry>, ExtendedRecord
{
	public ChunkEntry(long offset, CbChunkReference child, IGenericEnumerable<StpChunkReference> entries)
	{

		setOffset(offset);
		setReference(child);
		setEntries(new List<StpChunkReference>(entries));
	}

	private long offset;

	public long getOffset()
	{
		return offset;
	}

	private void setOffset(long value)
	{
		offset = value;
	}

	private CbChunkReference child;

	@Override
	public CbChunkReference getChild()
	{
		return child;
	}

	private void setReference(CbChunkReference value)
	{
		child = value;
	}

	private List<StpChunkReference> entries;

	public List<StpChunkReference> getEntries()
	{
		return entries;
	}

	private void setEntries(List<StpChunkReference> value)
	{
		entries = value;
	}

	public boolean isEqualTo(ChunkEntry obj)
	{

		if (ReflectionHelper.referenceEquals(obj, null))
		{

			return false;
		}

		if (ReflectionHelper.referenceEquals(this, obj))
		{

			return true;
		}

		// A null obj has already returned false. The entries must match element by element in the
		// same order, so the same references in a different order are unequal.
		return Operators.unboxLong(getOffset(), 10) == Operators.unboxLong(obj.getOffset(), 10) && ReflectionHelper.objectEquals(getChild(), obj.getChild())
		&& CollectionHelper.sequenceEqual(getEntries(), obj.getEntries())
		;
	}

	@Override
	public long getSize()
	{

		// Starts at 4 + 12 = 16 and adds each entry's own encoded size, so two entries of size 12
		// each give 40.
		long size = Operators.castLong(Operators.castLong(headerSize, 10) + Operators.castLong(entrySize, 10), 10);
		for (StpChunkReference entry : getEntries())
		{

			size = Operators.castLong(Operators.castLong(size, 10) + Operators.castLong(entry.getSize(), 10), 10);
		}

		return size;
	}

	@Override
	public byte[] toBytes()
	{

		// The capacity is getSize narrowed to int; the bytes themselves come from the calls that
		// follow.
		List list = new List<>(Operators.unboxInt(getSize(), 10));

		// The offset is written in 4 bytes as an unsigned 32-bit value, ahead of the child's bytes
		// and then each entry's bytes.
		list.addRange(ArrayUtils.toEnumerable(ArrayUtils.wrap(BitConverter.getBytesUInt32(getOffset()))));

		list.addRange(ArrayUtils.toEnumerable(ArrayUtils.wrap(getChild().toBytes())));

		for (StpChunkReference stpRef : getEntries())
		{

			list.addRange(ArrayUtils.toEnumerable(ArrayUtils.wrap(stpRef.toBytes())));
		}

		return Sequences.toByteArray(list);
	}

	private static final long headerSize = 4;

	private static final long entrySize = 12;

}
