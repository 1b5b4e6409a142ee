package com.aspose.note.internal.store;

import com.aspose.note.internal.binformat.BinaryRecord;
import com.aspose.note.internal.core.Guid;

/**
 * Extended identifier: a guid and a 32-bit number, 20 bytes in the file (guid first, then the
 * number, little-endian). The nil id has the empty guid and number 0.
 */
public class ObjectId implements BinaryRecord, Comparable<ObjectId>
{
	/**
	 * EMPTY and Empty are the same instance.
	 */
	public static final ObjectId EMPTY = new ObjectId();

	public static final ObjectId Empty = EMPTY;

	private final Guid guid;

	private final long n;

	public ObjectId()
	{
		this(Guid.EMPTY, 0L);
	}

	public ObjectId(Guid guid, long n)
	{
		// A null guid is stored as the empty guid, so guid is never null.
		this.guid = guid == null ? Guid.EMPTY : guid;
		// Only the low 32 bits are kept, e.g. -1 becomes 4294967295 (0xFFFFFFFF).
		this.n = n & 0xFFFFFFFFL;
	}

	/**
	 * A new id with a random guid and number 1.
	 */
	public static ObjectId create()
	{
		return new ObjectId(Guid.newGuid(), 1L);
	}

	public Guid getGuid()
	{
		return guid;
	}

	public long getN()
	{
		return n;
	}

	public ObjectId copy()
	{
		return new ObjectId(guid.copy(), n);
	}

	@Override
	public long getSize()
	{
		return 20;
	}

	@Override
	public byte[] toBytes()
	{
		byte[] result = new byte[20];
		System.arraycopy(guid.toByteArray(), 0, result, 0, 16);
		for (int i = 0; i < 4; i++)
		{
			// Low byte first: n = 0x01020304 gives the bytes 04 03 02 01.
			result[16 + i] = (byte) (n >>> (8 * i));
		}
		return result;
	}

	/**
	 * Reads an id from 20 bytes at the offset, in the layout toBytes writes.
	 */
	public static ObjectId fromBytes(byte[] data, int offset)
	{
		byte[] g = new byte[16];
		// Needs 20 bytes from offset; a shorter array throws ArrayIndexOutOfBoundsException.
		System.arraycopy(data, offset, g, 0, 16);
		long value = 0;
		// Reads the four bytes from the last, so the first byte ends up lowest, matching toBytes.
		for (int i = 3; i >= 0; i--)
		{
			value = (value << 8) | (data[offset + 16 + i] & 0xFF);
		}
		return new ObjectId(new Guid(g), value);
	}

	public boolean isEqualTo(ObjectId other)
	{
		return other != null && other.n == n && guid.equals(other.guid);
	}

	public boolean isEqual(ObjectId other)
	{
		return isEqualTo(other);
	}

	public boolean equalsId(ObjectId other)
	{
		return isEqualTo(other);
	}

	public boolean sameAs(ObjectId other)
	{
		return isEqualTo(other);
	}

	public boolean notEquals(ObjectId other)
	{
		return !isEqualTo(other);
	}

	public static boolean areEqual(ObjectId a, ObjectId b)
	{
		// Two nulls are equal; null and an id are not.
		return a == null ? b == null : a.isEqualTo(b);
	}

	public static boolean notEqual(ObjectId a, ObjectId b)
	{
		return !areEqual(a, b);
	}

	/**
	 * Orders by guid, then by number; the nil id is the smallest.
	 */
	public static boolean isGreaterThan(ObjectId a, ObjectId b)
	{
		// Neither argument may be null; compareTo dereferences both.
		return a.compareTo(b) > 0;
	}

	@Override
	public int compareTo(ObjectId other)
	{
		int result = guid.compareTo(other.guid);
		return result != 0 ? result : Long.compare(n, other.n);
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof ObjectId && isEqualTo((ObjectId) obj);
	}

	@Override
	public int hashCode()
	{
		// Matches equals: ids with equal guid and number get equal hashes.
		return guid.hashCode() * 31 + (int) n;
	}

	@Override
	public String toString()
	{
		return "{" + guid + "}, " + n;
	}
}
