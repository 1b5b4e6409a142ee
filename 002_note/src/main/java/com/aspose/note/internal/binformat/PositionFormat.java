/*
 * Represents a stream position that can be serialized in one of four encodings, each a subclass
 * with its own one-byte code. The nested StpFormatFactory can choose the smallest encoding for a
 * position (forPosition), or build a named encoding with validation (createWithPosition). It can
 * also read the value for a known code from a reader (readWithFormat). Subclasses keep the value
 * through setPosition and report their encoded width via getSize. Equality and hashing use only
 * the concrete class and the stored position.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.convert.Int64Helper;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.note.system.exceptions.InvalidOperationException;

public abstract class PositionFormat implements BinaryRecord
{
	protected static final long FIXED_POSITION = 8l;

	private long position;
	public final long getPosition()
	{
		return (position);
	}

	/**
	 * Alias for getPosition.
	 */
	public final long getValue()
	{
		return getPosition();
	}

	protected final void setPosition(long value)
	{
		position = value;
	}

	@Override
	public abstract long getSize();

	public abstract byte getFormatCode();

	/**
	 * Alias for getFormatCode, the same code StpFormatFactory switches on.
	 */
	public final byte getKind()
	{
		return getFormatCode();
	}

	@Override
	public abstract byte[] toBytes();

	public abstract void readFrom(BinaryReader reader);

	/**
	 * Subclasses override this to reject positions their encoding cannot hold; the base stores any
	 * value. readFrom implementations call setPosition directly and skip it.
	 */
	public void setPositionChecked(long value)
	{
		setPosition(value);
	}

	protected final boolean hasSamePosition(PositionFormat other)
	{
		return this.getPosition() == other.getPosition();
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
		// Runtime classes must match, so two different encodings of the same position are not
		// equal.
		if (ReflectionHelper.getType(obj) != ReflectionHelper.getType(this))
		{
			return false;
		}

		return this.hasSamePosition((PositionFormat)obj);
	}

	@Override
	public int hashCode()
	{
		return Int64Helper.getHashCode(getPosition());
	}

	@Override
	public String toString()
	{
		return Int64Helper.toString(getPosition(), CultureInfo.getInvariantCulture());
	}

	public static class StpFormatFactory
	{
		public static PositionFormat forPosition(long position)
		{
			byte stpFormat = detectFormat(position);
			return createWithPosition(stpFormat, position);
		}

		public static PositionFormat createWithPosition(byte stpFormat, long position)
		{
			PositionFormat format = createFormat(stpFormat);
			format.setPositionChecked(position);
			return format;
		}

		public static PositionFormat readWithFormat(byte stpFormat, BinaryReader reader)
		{
			PositionFormat format = createFormat(stpFormat);
			format.readFrom(reader);
			return format;
		}

		private static PositionFormat createFormat(byte stpFormat)
		{
			// The codes here differ from CbFormat's: 0 is 8-byte, 1 is 4-byte, 2 and 3 are the
			// compressed forms. Any other code throws.
			switch (stpFormat)
			{
				case PositionUncompressed8Format.CODE:
					return new PositionUncompressed8Format();
				case PositionUncompressed4Format.CODE:
					return new PositionUncompressed4Format();
				case PositionCompressed2Format.CODE:
					return new PositionCompressed2Format();
				case PositionCompressed4Format.CODE:
					return new PositionCompressed4Format();
				default:
					throw new ArgumentOutOfRangeException("stpFormat", "The stp format is not supported.");
			}
		}

		// Picks the most compact format that can hold the position.
		private static byte detectFormat(long position)
		{
			// For example, 4096 fits code 2. 600000 is a multiple of 8 above 524280, so it gets
			// code 3. 600001 is not a multiple of 8, so it gets code 1. Values above 0xFFFFFFFF
			// that are not multiples of 8 get code 0.
			if (PositionCompressed2Format.isValid(position))
			{
				return PositionCompressed2Format.CODE;
			}
			else if (PositionCompressed4Format.isValid(position))
			{
				return PositionCompressed4Format.CODE;
			}
			else if (PositionUncompressed4Format.isValid(position))
			{
				return PositionUncompressed4Format.CODE;
			}
			else if (PositionUncompressed8Format.isValid(position))
			{
				return PositionUncompressed8Format.CODE;
			}

			throw new InvalidOperationException("Position value is incorrect.");
		}
	}
}
