/*
 * Splits an object id into a type tag, five flags and an 11-bit array, and serializes back only
 * the id. One constructor derives every field from the id through a BitReader. The other two take
 * the fields directly, and the shorter of them fills bits with a fresh 11-bit array. Two static id
 * lists support membership checks through isKnownId and isSpecialId, and toString formats the id
 * as eight hex digits.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.runtime.BooleanParser;
import com.aspose.note.internal.convert.DeepCloneable;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.common.ValueComparer;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.layout.BitReader;
import com.aspose.note.system.collections.BitArray;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.List;

public class ObjectHeader implements DeepCloneable<ObjectHeader>, BinaryRecord {
	/**
	 * Fixed id lists are filled once in static initializers and only read afterwards; each check
	 * is a containsItem lookup on a List.
	 */
	private static final IGenericCollection<Long> knownIds;

	static {
		knownIds = new List<Long>();
		knownIds.addItem(0x6000bL);
		knownIds.addItem(0x6002cL);
		knownIds.addItem(0x6000cL);
		knownIds.addItem(0x60019L);
		knownIds.addItem(0x6000dL);
		knownIds.addItem(0x60011L);
		knownIds.addItem(0x6000eL);
		knownIds.addItem(0x60022L);
		knownIds.addItem(0x60023L);
		knownIds.addItem(0x60024L);
		knownIds.addItem(0x60035L);
		knownIds.addItem(0x12004dL);
		knownIds.addItem(0x120043L);
		knownIds.addItem(0x60012L);
	}

	private static final IGenericCollection<Long> specialIds = new List<Long>();

	static {
		specialIds.addItem(0x20030L);
		specialIds.addItem(0x2003eL);
		specialIds.addItem(0x60037L);
		specialIds.addItem(0x20044L);
		specialIds.addItem(0x20031L);
		specialIds.addItem(0x60007L);
		specialIds.addItem(0x6003cL);
		specialIds.addItem(0x20046L);
		specialIds.addItem(0x420001L);
		specialIds.addItem(0x220001L);
	}

	/**
	 * A single BitReader walks the id's bytes, and each read takes the next field. The calls must
	 * therefore stay in this order: type tag, compressed, encrypted, deleted, reserved, extended,
	 * then the bit array; reordering them would assign values to the wrong properties.
	 */
	public ObjectHeader(long objectId) {
		setObjectId(objectId);
		byte[] bytes = BinaryUtil.toBytes(objectId);
		BitReader reader = new BitReader(bytes);
		setTypeTag(reader.readTypeTag());
		setCompressed(reader.readFlag());
		setEncrypted(reader.readFlag());
		setDeleted(reader.readFlag());
		setReserved(reader.readFlag());
		setExtended(reader.readFlag());
		setBits(reader.readBitArray(ObjectHeader.bitCount));
	}

	/**
	 * Takes every field from the caller without checking it against objectId. toBytes writes only
	 * objectId, so the other arguments never reach the output. The BitArray reference is stored as
	 * given, so later changes by the caller show through getBits.
	 */
	public ObjectHeader(int typeTag, long objectId, boolean compressed, boolean encrypted, boolean deleted,
			boolean reserved, boolean extended, BitArray bits) {
		setTypeTag(typeTag);
		setObjectId(objectId);
		setCompressed(compressed);
		setEncrypted(encrypted);
		setDeleted(deleted);
		setReserved(reserved);
		setExtended(extended);
		setBits(bits);
	}

	/**
	 * Behaves like the constructor above, but starts bits as a new array of bitCount bits.
	 */
	public ObjectHeader(int typeTag, long objectId, boolean compressed, boolean encrypted, boolean deleted,
			boolean reserved, boolean extended) {
		setTypeTag(typeTag);
		setObjectId(objectId);
		setCompressed(compressed);
		setEncrypted(encrypted);
		setDeleted(deleted);
		setReserved(reserved);
		setExtended(extended);
		setBits(new BitArray(ObjectHeader.bitCount));
	}

	/**
	 * Width of the bit array that the constructors read or create.
	 */
	static final int bitCount = 11;

	private int typeTag;

	/**
	 * The raw 32-bit value of the object type.
	 */
	public long getValue() {
		return getObjectId();
	}

	public int getTypeTag() {
		return typeTag;
	}

	private void setTypeTag(int value) {
		typeTag = value;
	}

	private long objectId;

	public long getObjectId() {
		return objectId;
	}

	private void setObjectId(long value) {
		this.objectId = value;
	}

	private boolean compressed;

	public boolean isCompressed() {
		return compressed;
	}

	private void setCompressed(boolean value) {
		compressed = value;
	}

	private boolean encrypted;

	public boolean isEncrypted() {
		return encrypted;
	}

	private void setEncrypted(boolean value) {
		encrypted = value;
	}

	private boolean deleted;

	public boolean isDeleted() {
		return deleted;
	}

	private void setDeleted(boolean value) {
		deleted = value;
	}

	private boolean reserved;

	public boolean isReserved() {
		return reserved;
	}

	private void setReserved(boolean value) {
		reserved = value;
	}

	private boolean extended;

	public boolean isExtended() {
		return extended;
	}

	private void setExtended(boolean value) {
		extended = value;
	}

	private BitArray bits;

	public BitArray getBits() {
		return bits;
	}

	private void setBits(BitArray value) {
		bits = value;
	}

	@Override
	public long getSize() {
		// Always 4, whatever the id's value.
		return 4;
	}

	public static boolean isSpecialId(long value) {
		return specialIds.containsItem(value);
	}

	public static boolean isKnownId(long value) {
		return knownIds.containsItem(value);
	}

	@Override
	public byte[] toBytes() {
		// Only the id is written; typeTag, the flags and bits are not encoded separately.
		return BinaryUtil.toBytes(getObjectId());
	}

	/**
	 * A null other gives false and the same instance gives true. Otherwise the type tag, id, all
	 * five flags and the bit arrays must match.
	 */
	public boolean isEqualTo(ObjectHeader other) {
		if (ReflectionHelper.referenceEquals(other, null)) {
			return false;
		} else if (ReflectionHelper.referenceEquals(this, other)) {
			return true;
		} else {
			return ValueComparer.areEqual(getTypeTag(), other.getTypeTag())
					&& getObjectId() == other.getObjectId()
					&& BooleanParser.areEqual(isCompressed(), other.isCompressed())
					&& BooleanParser.areEqual(isEncrypted(), other.isEncrypted())
					&& BooleanParser.areEqual(isDeleted(), other.isDeleted())
					&& BooleanParser.areEqual(isReserved(), other.isReserved())
					&& BooleanParser.areEqual(isExtended(), other.isExtended())
					&& CollectionHelper.areEqual(getBits(), other.getBits());
		}
	}

	@Override
	public String toString() {
		// Casts to int before formatting, so only the low 32 bits are shown. For example, 0x1234
		// prints as 0x00001234, and 0x100000005 prints as 0x00000005.
		return String.format("0x%08x", ((int)getObjectId()));
	}
}
