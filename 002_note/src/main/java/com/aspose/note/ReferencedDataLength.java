/*
 * Holds the length part of a data reference as a long, with a format byte choosing the subclass
 * that sets its size, byte layout and how it is read from a DataReader. Factory maps format values
 * 0 to 3 onto a subclass. It then sets the value either through update or through the subclass's
 * readFrom. Two instances are equal only when they share the same concrete class and the same
 * value.
 */
package com.aspose.note;

import com.aspose.note.internal.globalization.CultureProvider;
import com.aspose.note.internal.core.LongHelper;
import com.aspose.note.internal.lang.ObjectHelper;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

abstract class ReferencedDataLength implements DataReference {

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

	public abstract void readFrom(DataReader reader);

	public void update(long value) {
		this.setValue(value);
	}

	protected boolean isSameValue(ReferencedDataLength other) {
		return this.getValue() == other.getValue();
	}

	@Override
	public boolean equals(Object obj) {
		if (ObjectHelper.referenceEquals(null, obj)) {
			return false;
		}

		// Exact class comparison, so two different format subclasses are never equal even when
		// their values match.
		if (getClass() != obj.getClass()) {
			return false;
		}

		if (ObjectHelper.referenceEquals(this, obj)) {
			return true;
		}

		if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) {
			return false;
		}

		return isSameValue((ReferencedDataLength)obj);
	}

	@Override
	public int hashCode() {
		// Hash uses only the value, which stays consistent with equals because equal objects must
		// hold equal values.
		return LongHelper.getHashCode(this.getValue());
	}

	@Override
	public String toString() {
		return LongHelper.toString(this.getValue(), CultureProvider.getCulture());
	}

	public static class Factory {
		/**
		 * Builds the subclass for the format, then stores the value through update; format 2 with
		 * 300, for example, yields a WordLengthFormat holding 300.
		 */
		public static ReferencedDataLength create(byte cbFormat, long value) {
			ReferencedDataLength result = newInstance(cbFormat);
			result.update(value);
			return result;
		}

		public static ReferencedDataLength create(byte cbFormat, DataReader reader) {
			ReferencedDataLength result = newInstance(cbFormat);
			result.readFrom(reader);
			return result;
		}

		private static ReferencedDataLength newInstance(byte format) {
			switch (format) {
				case 0:
					return new ZeroLengthFormat();
				case 1: // ByteLengthFormat
					return new ByteLengthFormat();
				case 2: // WordLengthFormat
					return new WordLengthFormat();
				case 3: // DWordLengthFormat
					return new DwordLengthFormat();
				// Any format byte outside 0 to 3 throws ArgumentOutOfRangeException instead of
				// returning a default.
				default:
					throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
							StringDecoder.decode(new byte[]{}));
			}
		}
	}
}
