/*
 * Holds the position part of a data reference as a long, with a format byte choosing the subclass
 * that sets its size, byte layout and how it is read from a ByteReader. Factory maps format values
 * 0 to 3 onto a subclass. It then either stores a given value via update or has the subclass read
 * one with readFrom. Equality needs the same concrete class and value, and the hash comes from the
 * value alone.
 */
package com.aspose.note;

import com.aspose.note.internal.globalization.CultureProvider;
import com.aspose.note.internal.layout.ByteReader;
import com.aspose.note.internal.core.LongHelper;
import com.aspose.note.internal.lang.ObjectHelper;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

abstract class ReferencedDataPosition implements DataReference {

	protected static final long LONG_SIZE = 8L;

	private long value;

	public long getValue() {
		return value;
	}

	protected void setValue(long value) {
		this.value = value;
	}

	@Override
	public abstract long getSize();

	public abstract byte getFormat();

	@Override
	public abstract byte[] toBytes();

	public abstract void readFrom(ByteReader reader);

	public void update(long value) {
		this.setValue(value);
	}

	protected boolean isSameValue(ReferencedDataPosition other) {
		return this.getValue() == other.getValue();
	}

	@Override
	public boolean equals(Object obj) {
		if (ObjectHelper.referenceEquals(null, obj)) {
			return false;
		}

		// Runs after the null check, so obj.getClass() cannot throw; a LongPositionFormat and a
		// ShortPositionFormat holding equal values still compare unequal.
		if (getClass() != obj.getClass()) {
			return false;
		}

		if (ObjectHelper.referenceEquals(this, obj)) {
			return true;
		}

		if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) {
			return false;
		}

		return isSameValue((ReferencedDataPosition)obj);
	}

	@Override
	public int hashCode() {
		return LongHelper.getHashCode(this.getValue());
	}

	@Override
	public String toString() {
		return LongHelper.toString(this.getValue(), CultureProvider.getCulture());
	}

	public static class Factory {
		public static ReferencedDataPosition create(byte stpFormat, long value) {
			ReferencedDataPosition instance = newInstance(stpFormat);
			instance.update(value);
			return instance;
		}

		/**
		 * Unlike the overload taking a long, update is not called here; the subclass's readFrom
		 * fills the value from the reader.
		 */
		public static ReferencedDataPosition create(byte stpFormat, ByteReader reader) {
			ReferencedDataPosition instance = newInstance(stpFormat);
			instance.readFrom(reader);
			return instance;
		}

		private static ReferencedDataPosition newInstance(byte format) {
			switch (format) {
				case 0:
					return new ExtendedPositionFormat();
				case 1:
					return new LongPositionFormat();
				case 2:
					return new ShortPositionFormat();
				case 3:
					return new NilPositionFormat();
				// Format bytes outside 0 to 3 throw ArgumentOutOfRangeException.
				default:
					throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
							StringDecoder.decode(new byte[]{}));
			}
		}
	}
}
