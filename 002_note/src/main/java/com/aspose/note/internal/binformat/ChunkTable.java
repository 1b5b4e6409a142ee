/*
 * Holds an ordered list of key/value entries, which getSize counts as 8 bytes each and toBytes
 * writes as key then value. Lookups and comparisons convert keys and values through Casts.toUInt32
 * before comparing. A separate counter tracks how many added entries have key 1. Equality requires
 * both the entry sequence and that counter to match. getEntries packages the serialized entries as
 * a single ExtendedRecord, followed by a chunk reference from CbChunkReference.createInvalid.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.runtime.Equatable;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.functional.ValueStruct;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

public class ChunkTable implements Equatable<ChunkTable>, BinaryRecord
{
	/**
	 * Insertion order is kept and duplicate keys are allowed; toBytes and isEqualTo both follow
	 * this order.
	 */
	private List<Entry> entries = new List<Entry>();

	public long getCount()
	{
		return count;
	}

	private void setCount(long value)
	{
		count = value;
	}

	/**
	 * Only addEntry changes this, and only upward, since the table has no removal method.
	 */
	private long count;

	public ChunkTable()
	{
	}

	@Override
	public long getSize()
	{
		// Entry count times ENTRY_BYTES (8), kept as unsigned 32-bit; for example, 3 entries give
		// 24.
		return Casts.toUInt32(Casts.toUInt32(Casts.toUInt32(entries.size(), Casts.INT32), Casts.UINT32) * Casts.toUInt32(Entry.ENTRY_BYTES, Casts.UINT32), Casts.UINT32);
	}


	IGenericList<Entry> copyEntries()
	{
		return new List<Entry>(entries);
	}

	public void addEntry(long stp, long stg)
	{
		// For example, adding keys 1, 5 and 1 leaves getCount at 2 with three entries in the list.
		if (Casts.toUInt32(stp, Casts.UINT32) == 1)
		{
			setCount(getCount() + 1);
		}

		entries.addItem(new Entry(stp, stg));
	}

	public boolean containsKey(long stp)
	{
		for (Entry e : entries)
		{
			// Both sides go through the same unsigned 32-bit conversion before comparing; the
			// first match returns true and an empty table returns false.
			if (Casts.toUInt32(e.key, Casts.UINT32) == Casts.toUInt32(stp, Casts.UINT32))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * The log as one fragment: the entries, then a nil reference to a next fragment.
	 */
	public IGenericList<ExtendedRecord> getEntries()
	{
		// The reference is created per call and its bytes are appended after the entry bytes.
		final CbChunkReference next = CbChunkReference.createInvalid();
		// The entry bytes are captured once here, so entries added later do not appear in the
		// returned record.
		final byte[] entryBytes = toBytes();
		List<ExtendedRecord> fragments = new List<ExtendedRecord>();
		fragments.addItem(new ExtendedRecord()
		{
			@Override
			public CbChunkReference getChild()
			{
				return next;
			}

			@Override
			public long getSize()
			{
				// For example, 2 entries give 16 entry bytes plus the reference's own size.
				return entryBytes.length + next.getSize();
			}

			@Override
			public byte[] toBytes()
			{
				byte[] result = new byte[(int) getSize()];
				System.arraycopy(entryBytes, 0, result, 0, entryBytes.length);
				System.arraycopy(next.toBytes(), 0, result, entryBytes.length, (int) next.getSize());
				return result;
			}
		});
		return fragments;
	}

	public long valueFor(long stp)
	{
		long value = 0;
		// The loop does not stop at a match, so with duplicate keys the last entry's value wins; a
		// missing key yields 0.
		for (Entry e : entries)
		{
			if (Casts.toUInt32(e.key, Casts.UINT32) == Casts.toUInt32(stp, Casts.UINT32))
			{
				value = e.value;
			}
		}

		return value;
	}

	@Override
	public byte[] toBytes()
	{
		List<Byte> block = new List<Byte>();

		// Each entry is written as its key bytes followed by its value bytes, in list order.
		for (Entry entry : entries)
		{
			block.addRange(ArrayFactory.toEnumerable(ArrayFactory.fromArray(BinaryUtil.toBytes(entry.key))));
			block.addRange(ArrayFactory.toEnumerable(ArrayFactory.fromArray(BinaryUtil.toBytes(entry.value))));
		}

		return CollectionHelper.toArray((IGenericList<Byte>)block);
	}


	public boolean isEqualTo(ChunkTable other)
	{
		if (ReflectionHelper.referenceEquals(other, null))
		{
			return false;
		}
		if (ReflectionHelper.referenceEquals(this, other))
		{
			return true;
		}
		if (!ReflectionHelper.getType(this).isEqual(ReflectionHelper.getType(other)))
		{
			return false;
		}

		// Sizes and key-1 counters are checked first, so tables of different length fail before
		// any entry is compared.
		if (entries.size() != other.entries.size() || Casts.toUInt32(getCount(), Casts.UINT32) != Casts.toUInt32(other.getCount(), Casts.UINT32))
		{
			return false;
		}

		for (int i = 0; i < entries.size(); i++)
		{
			// Entries are compared position by position, so the same pairs in a different order
			// are not equal.
			if (!entries.get_Item(i).isEqualTo(other.entries.get_Item(i).copy()))
			{
				return false;
			}
		}

		return true;
	}

	@Override
	public boolean equals(Object other)
	{
		if (other instanceof ChunkTable)
		{
			return this.isEqualTo((ChunkTable)other);
		}
		return super.equals(other);
	}

	/**
	 * Mutable key/value pair; copy, clone and Clone each return a new Entry with the same fields,
	 * and CloneTo overwrites a given Entry.
	 */
	static class Entry extends ValueStruct implements Equatable<Entry>
	{
		private static final long KEY_BYTES = 4l;
		private static final long VALUE_BYTES = 4l;
		public static final long ENTRY_BYTES = Casts.toUInt32(Casts.toUInt32(KEY_BYTES, Casts.UINT32) + Casts.toUInt32(VALUE_BYTES, Casts.UINT32), Casts.UINT32);

		public Entry()
		{
		}

		public Entry(long key, long value)
		{
			this.key = key;
			this.value = value;
		}

		public long key;
		public long value;

		/**
		 * Compares after unsigned 32-bit conversion, whereas equals below compares the raw long
		 * fields through sameAs.
		 */
		public boolean isEqualTo(Entry other)
		{
			boolean result = Casts.toUInt32(key, Casts.UINT32) == Casts.toUInt32(other.key, Casts.UINT32) &&
							Casts.toUInt32(value, Casts.UINT32) == Casts.toUInt32(other.value, Casts.UINT32);

			return result;
		}

		public void copyTo(Entry other)
		{
			other.key = key;
			other.value = value;
		}

		public Entry copy()
		{
			return new Entry(key, value);
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(Entry other)
		{
			return other.key == this.key && other.value == this.value;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (ReflectionHelper.referenceEquals(null, obj))
			{
				return false;
			}
			if (ReflectionHelper.referenceEquals(this, obj))
			{
				return true;
			}

			if (!(obj instanceof Entry))
			{
				return false;
			}

			return this.sameAs((Entry)obj);
		}

		public static boolean equalTo(Entry a1, Entry a2)
		{
			return a1.isEqualTo(a2);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object o)
		{
			copyTo((Entry)o);
		}
	}
}
