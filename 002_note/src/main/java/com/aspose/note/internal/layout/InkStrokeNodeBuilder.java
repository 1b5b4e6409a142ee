/*
 * Builds an InkStroke from its owner's records and decodes its packed point data. Records are
 * handled in stored order: 13321 takes the next queued reference as a brush, 13323 decodes
 * coordinates through parseFloatArray and parseCompressedValues, 13840 and 13403 set the flag and
 * raw bytes, and others go to processRecordFor. CompressedValue holds one decoded group of 7-bit
 * parts and turns it into a float or int.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.functional.Struct;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.List;

class InkStrokeNodeBuilder extends RecordHandler {
	public InkStrokeNodeBuilder(ContentNodeInfo context, INodeSource source, ObjectId objectId) {
		super(context, source, objectId);
	}

	public InkStroke readInkStroke() {
		InkStroke result = new InkStroke(getContext().getPrimaryHandle());
		for (Property p : getContext().getOwner().getProperties()) {
			switch (p.getPropertyType().getId()) {
				case 13321:
					Drawable[] brushHolder = new Drawable[] { null };
					// The reference is consumed even when no brush is read; the brush then stays
					// null.
					boolean brushFound = getSource().tryReadNodeOfKind(getObjectRefs().dequeue(), brushHolder,
							getRevisionId(), NodeTypeIds.INK_BRUSH);
					Drawable brush = brushHolder[0];
					if (brushFound) {
						result.setBrush((FillProperties) brush);
					}

					break;
				case 13323:
					result.setPoints(parseFloatArray(p.getBinaryValue().toByteArray()));
					break;
				case 13840:
					result.setFlag(Boolean.valueOf(p.isBoolValue()));
					break;
				case 13403:
					result.setData(p.getBinaryValue().toByteArray());
					break;
				default:
					processRecordFor(result, p);

					break;
			}
		}

		return result;
	}

	// Splits the data into groups of 7-bit parts; a byte with the high bit clear ends a value.
	static List<CompressedValue> parseCompressedValues(byte[] data) {
		List<Byte> nextValue = new List();
		List<CompressedValue> result = new List();
		byte[] values = data;
		int count = values.length;

		for (int index = 0; index < count; ++index) {
			byte v = values[index];
			// Bytes 0x83, 0x05 give one value {3, 5}, since the first has its high bit set and
			// continues. Trailing bytes with no terminating byte are dropped.
			nextValue.addItem(Byte.valueOf((byte) (v & 255 & 127)));
			if ((v & 255) >> 7 == 0) {
				byte[] valueData = CollectionHelper.toByteArray(nextValue);
				result.addItem(new CompressedValue(valueData));
				nextValue = new List();
			}
		}

		return result;
	}

	// The first decoded value is skipped; the rest are the coordinates.
	static float[] parseFloatArray(byte[] data) {
		List rawData = parseCompressedValues(data);
		// Empty data gives a size of -1 and a NegativeArraySizeException.
		float[] result = new float[rawData.size() - 1];

		for (int i = 0; i < result.length; ++i) {
			result[i] = ((CompressedValue) rawData.get_Item(i + 1)).getValue();
		}

		return result;
	}

	static final class CompressedValue extends Struct {
		private byte[] data = null;

		public CompressedValue() {

		}

		public CompressedValue(byte[] data) {
			this.data = data;
		}

		// The lowest bit of the first byte is the sign, its other bits the fraction in 64ths.
		public final float getValue() {
			int sign = (data[0] & 255 & 1) == 0 ? 1 : -1;

			float val = (float) ((data[0] & 255) >> 1) / 64.0F;
			// Parts {5, 3, 1}, with byteAt reading 3 and 1: sign -1, fraction (5 >> 1) / 64 =
			// 0.03125, whole part 3 + 128 * 1 = 131, so -131.03125.
			return ((float) (CollectionHelper.byteAt(data, 1) + 128 * CollectionHelper.byteAt(data, 2)) + val)
					* (float) sign;
		}

		public final int getIntValue() {
			int sign = (data[0] & 255 & 1) == 0 ? 1 : -1;
			// Weights differ from getValue: parts {5, 3} give (3 * 64 + 2) * -1 = -194, and a
			// third part is ignored.
			return (CollectionHelper.byteAt(data, 1) * 64 + (data[0] >> 1)) * sign;
		}

		public void copyTo(CompressedValue target) {
			// Clones the array so copies share no bytes; a source built with the no-argument
			// constructor has null data and throws here.
			target.data = data.clone();
		}

		public CompressedValue copy() {
			CompressedValue res = new CompressedValue();
			this.copyTo(res);
			return res;
		}

		@Override
		public Object clone() {
			return copy();
		}

		private boolean valueEquals(CompressedValue other) {
			return ReflectionHelper.areEqual(other.data, data);
		}

		@Override
		public boolean equals(Object obj) {
			if (ReflectionHelper.referenceEquals(null, obj))
				return false;

			if (ReflectionHelper.referenceEquals(this, obj)) {
				return true;
			}

			if (!(obj instanceof CompressedValue)) {
				return false;
			}

			return valueEquals((CompressedValue) obj);
		}

		public static boolean equalValues(CompressedValue left, CompressedValue right) {
			// A null left argument throws NullPointerException.
			return left.equals(right);
		}

		@Override
		public Object Clone() {
			return copy();
		}
		
		@Override
		public void CloneTo(Object target) {
			// A target of any other type throws ClassCastException.
			copyTo((CompressedValue)target);
		}
	}

	@Override
	public Drawable build() {
		return readInkStroke();
	}
}
