/*
 * Represents a length value that can be serialized in one of four encodings, each a subclass
 * identified by a one-byte format code. The nested factory can pick the smallest encoding that
 * accepts a given length (forLength). It can also build a named encoding around a length with
 * validation (createWithLength), or read the value for a known code from a stream
 * (readWithFormat). Subclasses store the length through setLength and report their encoded width
 * through getSize. Equality and hashing depend only on the concrete class and the stored length.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.convert.Int64Helper;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.note.system.exceptions.InvalidOperationException;

public abstract class CbFormat implements BinaryRecord
{
	protected static final long FIXED_LENGTH = 8l;

	private long length;
	public final long getLength()
	{
		return (length);
	}

	protected final void setLength(long value)
	{
		length = value;
	}

	@Override
	public abstract long getSize();

	public abstract byte getFormatCode();

	/**
	 * Alias for getFormatCode, the same code the factory switches on in createFormat.
	 */
	public final byte getKind()
	{
		return getFormatCode();
	}

	@Override
	public abstract byte[] toBytes();

	public abstract void readFrom(BinaryReader reader);

	/**
	 * Subclasses override this to reject lengths their encoding cannot hold before storing; the
	 * base version stores any value. readFrom paths call setLength directly and skip this check.
	 */
	public void setLengthChecked(long value)
	{
		setLength(value);
	}

	protected final boolean hasSameLength(CbFormat other)
	{
		return this.getLength() == other.getLength();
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
		// Runtime classes must match, so a Compressed1Format and a Compressed2Format holding the
		// same length are not equal.
		if (ReflectionHelper.getType(obj) != ReflectionHelper.getType(this))
		{
			return false;
		}

		return this.hasSameLength((CbFormat)obj);
	}

	@Override
	public int hashCode()
	{
		return Int64Helper.getHashCode(getLength());
	}

	@Override
	public String toString()
	{
		return Int64Helper.toString(getLength(), CultureInfo.getInvariantCulture());
	}

	public static class CbFormatFactory
	{
		public static CbFormat forLength(long length)
		{
			final byte cbFormat = detectFormat(length);
			return createWithLength(cbFormat, length);
		}

		public static CbFormat createWithLength(byte cbFormat, long length)
		{
			CbFormat format = createFormat(cbFormat);
			format.setLengthChecked(length);
			return format;
		}

		/**
		 * No range check runs here; the length is whatever the chosen subclass decodes from the
		 * reader.
		 */
		public static CbFormat readWithFormat(byte cbFormat, BinaryReader reader)
		{
			CbFormat format = createFormat(cbFormat);
			format.readFrom(reader);
			return format;
		}

		private static CbFormat createFormat(byte cbFormat)
		{
			// Codes outside 0 to 3 throw ArgumentOutOfRangeException.
			switch (cbFormat)
			{
				case Uncompressed4Format.CODE:
					return new Uncompressed4Format();
				case Uncompressed8Format.CODE:
					return new Uncompressed8Format();
				case Compressed1Format.CODE:
					return new Compressed1Format();
				case Compressed2Format.CODE:
					return new Compressed2Format();
				default:
					throw new ArgumentOutOfRangeException("cbFormat", "The cb format is not supported.");
			}
		}

		// Picks the most compact format that can hold the length.
		private static byte detectFormat(long length)
		{
			// For example, 16 is a multiple of 8 and at most 2040, so it gets code 2 and one byte.
			// 2048 exceeds 2040 and falls to code 3. 2041 is not a multiple of 8, so it goes to
			// code 0.
			if (Compressed1Format.isValid(length))
			{
				return Compressed1Format.CODE;
			}
			else if (Compressed2Format.isValid(length))
			{
				return Compressed2Format.CODE;
			}
			else if (Uncompressed4Format.isValid(length))
			{
				return Uncompressed4Format.CODE;
			}
			else if (Uncompressed8Format.isValid(length))
			{
				return Uncompressed8Format.CODE;
			}

			throw new InvalidOperationException("Length value is incorrect.");
		}
	}
}
