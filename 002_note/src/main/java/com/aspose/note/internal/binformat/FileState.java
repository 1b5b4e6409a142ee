package com.aspose.note.internal.binformat;

import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.convert.DeepCloneable;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.store.StoreConstants;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.layout.Checksum;
import com.aspose.note.internal.layout.Crc32;
import com.aspose.note.internal.layout.Crc32Msb;
import com.aspose.note.internal.layout.ExceptionFactory;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

/**
 * A fixed-size 1024-byte file header record. Fields are written by toBytes in declaration order
 * and compared field by field in isEqualTo, so a new field must be added to both at the same
 * position.
 */
public class FileState implements DeepCloneable<FileState>, BinaryRecord {
	public static final long KIND_A = 42;
	public static final long KIND_B = 27;
	public static final long KIND_C = 27;

	/**
	 * Every Guid field is copied on get and on set, so callers never share its buffer with this
	 * record. Passing null to a Guid setter throws before the field changes.
	 */
	private Guid first = new Guid();

	public final Guid getFirst() {
		return first.copy();
	}

	public final void setFirst(Guid value) {
		this.first = value.copy();
	}

	private Guid second = new Guid();

	public final Guid getSecond() {
		return second.copy();
	}

	public final void setSecond(Guid value) {
		this.second = value.copy();
	}

	private Guid third = new Guid();

	public final Guid getThird() {
		return third.copy();
	}

	public final void setThird(Guid value) {
		this.third = value.copy();
	}

	private Guid fourth = new Guid();

	public final Guid getFourth() {
		return fourth.copy();
	}

	public final void setFourth(Guid value) {
		this.fourth = value.copy();
	}

	private long fileOffset;

	public final long getFileOffset() {
		return this.fileOffset;
	}

	public final void setFileOffset(long value) {
		this.fileOffset = value;
	}

	private long dataOffset;

	public final long getDataOffset() {
		return this.dataOffset;
	}

	public final void setDataOffset(long value) {
		this.dataOffset = value;
	}

	private long dataLength;

	public final long getDataLength() {
		return this.dataLength;
	}

	public final void setDataLength(long value) {
		this.dataLength = value;
	}

	private long totalLength;

	public final long getTotalLength() {
		return this.totalLength;
	}

	public final void setTotalLength(long value) {
		this.totalLength = value;
	}

	private ExtendedChunkReference rootNode;

	public final ExtendedChunkReference getRootNode() {
		return this.rootNode;
	}

	public final void setRootNode(ExtendedChunkReference value) {
		this.rootNode = value;
	}

	private ExtendedChunkReference rootChild;

	public final ExtendedChunkReference getRootChild() {
		return this.rootChild;
	}

	public final void setRootChild(ExtendedChunkReference value) {
		this.rootChild = value;
	}

	private long chunkCount;

	public final long getChunkCount() {
		return this.chunkCount;
	}

	public final void setChunkCount(long value) {
		this.chunkCount = value;
	}

	private long chunkOffset;

	public final long getChunkOffset() {
		return this.chunkOffset;
	}

	public final void setChunkOffset(long value) {
		this.chunkOffset = value;
	}

	private long chunkSize;

	public final long getChunkSize() {
		return this.chunkSize;
	}

	public final void setChunkSize(long value) {
		this.chunkSize = value;
	}

	private ExtendedChunkReference tailNode;

	public final ExtendedChunkReference getTailNode() {
		return this.tailNode;
	}

	public final void setTailNode(ExtendedChunkReference value) {
		this.tailNode = value;
	}

	private long tailOffset;

	public final long getTailOffset() {
		return this.tailOffset;
	}

	public final void setTailOffset(long value) {
		this.tailOffset = value;
	}

	private boolean flagOne;

	public final boolean isFlagOne() {
		return this.flagOne;
	}

	public final void setFlagOne(boolean value) {
		this.flagOne = value;
	}

	private boolean flagTwo;

	public final boolean isFlagTwo() {
		return this.flagTwo;
	}

	public final void setFlagTwo(boolean value) {
		this.flagTwo = value;
	}

	private boolean flagThree;

	public final boolean isFlagThree() {
		return this.flagThree;
	}

	public final void setFlagThree(boolean value) {
		this.flagThree = value;
	}

	private boolean flagFour;

	public final boolean isFlagFour() {
		return this.flagFour;
	}

	public final void setFlagFour(boolean value) {
		this.flagFour = value;
	}

	private Guid extra = new Guid();

	public final Guid getExtra() {
		return extra.copy();
	}

	public final void setExtra(Guid value) {
		this.extra = value.copy();
	}

	private long extraLength;

	public final long getExtraLength() {
		return this.extraLength;
	}

	public final void setExtraLength(long value) {
		this.extraLength = value;
	}

	private CbChunkReference nodeA;

	public final CbChunkReference getNodeA() {
		return this.nodeA;
	}

	public final void setNodeA(CbChunkReference value) {
		this.nodeA = value;
	}

	private CbChunkReference nodeB;

	public final CbChunkReference getNodeB() {
		return this.nodeB;
	}

	public final void setNodeB(CbChunkReference value) {
		this.nodeB = value;
	}

	private CbChunkReference nodeC;

	public final CbChunkReference getNodeC() {
		return this.nodeC;
	}

	public final void setNodeC(CbChunkReference value) {
		this.nodeC = value;
	}

	private CbChunkReference nodeD;

	public final CbChunkReference getNodeD() {
		return this.nodeD;
	}

	public final void setNodeD(CbChunkReference value) {
		this.nodeD = value;
	}

	private long valueA;

	public final long getValueA() {
		return this.valueA;
	}

	public final void setValueA(long value) {
		this.valueA = value;
	}

	private long valueB;

	public final long getValueB() {
		return this.valueB;
	}

	public final void setValueB(long value) {
		this.valueB = value;
	}

	private Guid bufferA = new Guid();

	public final Guid getBufferA() {
		return bufferA.copy();
	}

	public final void setBufferA(Guid value) {
		this.bufferA = value.copy();
	}

	private long valueC;

	public final long getValueC() {
		return this.valueC;
	}

	public final void setValueC(long value) {
		this.valueC = value;
	}

	private Guid bufferB = new Guid();

	public final Guid getBufferB() {
		return bufferB.copy();
	}

	public final void setBufferB(Guid value) {
		this.bufferB = value.copy();
	}

	private long valueD;

	public final long getValueD() {
		return this.valueD;
	}

	public final void setValueD(long value) {
		this.valueD = value;
	}

	private CbChunkReference nodeE;

	public final CbChunkReference getNodeE() {
		return this.nodeE;
	}

	public final void setNodeE(CbChunkReference value) {
		this.nodeE = value;
	}

	private CbChunkReference nodeF;

	public final CbChunkReference getNodeF() {
		return this.nodeF;
	}

	public final void setNodeF(CbChunkReference value) {
		this.nodeF = value;
	}

	private long valueE;

	public final long getValueE() {
		return this.valueE;
	}

	public final void setValueE(long value) {
		this.valueE = value;
	}

	private long valueF;

	public final long getValueF() {
		return this.valueF;
	}

	public final void setValueF(long value) {
		this.valueF = value;
	}

	private long valueG;

	public final long getValueG() {
		return this.valueG;
	}

	public final void setValueG(long value) {
		this.valueG = value;
	}

	private long valueH;

	public final long getValueH() {
		return this.valueH;
	}

	public final void setValueH(long value) {
		this.valueH = value;
	}

	private byte[] payload;

	public final byte[] getPayload() {
		return this.payload;
	}

	public final void setPayload(byte[] value) {
		this.payload = value;
	}

	public final boolean isFormatA() {
		return Guid.areEqual(this.getFirst(), StoreConstants.SECTION_FILE_FORMAT);
	}

	public final boolean isFormatB() {
		return Guid.areEqual(this.getFirst(), StoreConstants.TOC_FILE_FORMAT);
	}

	/**
	 * Chooses the checksum variant from the first Guid. Only the two recognised formats are
	 * accepted; any other value throws instead of falling back to a default.
	 */
	public final Checksum createReader() {
		if (isFormatA()) {
			return new Crc32();
		}

		if (isFormatB()) {
			return new Crc32Msb();
		}

		throw ExceptionFactory.newUnsupportedFormat("Unsupported file format.");
	}

	/**
	 * This size must match the length toBytes pads to. If the two differ, the header no longer
	 * lines up with the data that follows it.
	 */
	@Override
	public final long getSize() {
		return 1024;
	}

	@Override
	public final byte[] toBytes() {
		// Every ExtendedChunkReference and CbChunkReference field must be non-null here, because each one is serialized
		// through its own toBytes.
		List list = new List<>(1024);
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getFirst().toByteArray())));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getSecond().toByteArray())));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getThird().toByteArray())));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getFourth().toByteArray())));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getFileOffset()))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getDataOffset()))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getDataLength()))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getTotalLength()))));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getRootNode().toBytes())));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getRootChild().toBytes())));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getChunkCount()))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getChunkOffset()))));
		// Only chunkSize, valueA, valueB and valueC are written as 64-bit values; every other long
		// is written as an unsigned 32-bit value.
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.longToBytes(this.getChunkSize()))));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getTailNode().toBytes())));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getTailOffset()))));
		// Each flag goes out as a boxed Boolean, so its width depends on the Boolean overload of
		// BinaryUtil.toBytes.
		list
				.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(Boolean.valueOf(this.isFlagOne())))));
		list
				.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(Boolean.valueOf(this.isFlagTwo())))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(Boolean.valueOf(this.isFlagThree())))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(Boolean.valueOf(this.isFlagFour())))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getExtra().toByteArray())));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getExtraLength()))));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getNodeA().toBytes())));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getNodeB().toBytes())));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getNodeC().toBytes())));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getNodeD().toBytes())));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.longToBytes(this.getValueA()))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.longToBytes(this.getValueB()))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getBufferA().toByteArray())));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.longToBytes(this.getValueC()))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getBufferB().toByteArray())));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getValueD()))));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getNodeE().toBytes())));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getNodeF().toBytes())));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getValueE()))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getValueF()))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getValueG()))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getValueH()))));
		// pad the record up to its fixed size of 1024 bytes
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(new byte[1024 - list.size()])));
		// If the fields before the padding add up to more than 1024 bytes, the padding array size
		// is negative and the allocation throws. The record is never truncated.
		return CollectionHelper.toByteArray((IGenericList) list);
	}

	/**
	 * Returns false for null and true for the same instance. Otherwise it compares every
	 * serialized field, with Blobs by content and Segments and Nodes through equalValues. The
	 * payload field is not part of the comparison.
	 */
	public final boolean isEqualTo(FileState other) {
		if (ReflectionHelper.referenceEquals(other, null)) {
			return false;
		} else if (ReflectionHelper.referenceEquals(this, other)) {
			return true;
		} else {
			return Guid.areEqual(this.getFirst(), other.getFirst())
					&& Guid.areEqual(this.getSecond(), other.getSecond())
					&& Guid.areEqual(this.getThird(), other.getThird())
					&& Guid.areEqual(this.getFourth(), other.getFourth())
					&& this.getFileOffset() == other.getFileOffset()
					&& this.getDataOffset() == other.getDataOffset()
					&& this.getDataLength() == other.getDataLength()
					&& this.getTotalLength() == other.getTotalLength()
					&& ReflectionHelper.equalValues(this.getRootNode(), other.getRootNode())
					&& ReflectionHelper.equalValues(this.getRootChild(), other.getRootChild())
					&& this.getChunkCount() == other.getChunkCount()
					&& this.getChunkOffset() == other.getChunkOffset()
					&& this.getChunkSize() == other.getChunkSize()
					&& ReflectionHelper.equalValues(this.getTailNode(), other.getTailNode())
					&& this.getTailOffset() == other.getTailOffset()
					&& this.isFlagOne() == other.isFlagOne()
					&& this.isFlagTwo() == other.isFlagTwo()
					&& this.isFlagThree() == other.isFlagThree()
					&& this.isFlagFour() == other.isFlagFour()
					&& Guid.areEqual(this.getExtra(), other.getExtra())
					&& this.getExtraLength() == other.getExtraLength()
					&& ReflectionHelper.equalValues(this.getNodeA(), other.getNodeA())
					&& ReflectionHelper.equalValues(this.getNodeB(), other.getNodeB())
					&& ReflectionHelper.equalValues(this.getNodeC(), other.getNodeC())
					&& ReflectionHelper.equalValues(this.getNodeD(), other.getNodeD())
					&& this.getValueA() == other.getValueA()
					&& this.getValueB() == other.getValueB()
					&& Guid.areEqual(this.getBufferA(), other.getBufferA())
					&& this.getValueC() == other.getValueC()
					&& Guid.areEqual(this.getBufferB(), other.getBufferB())
					&& this.getValueD() == other.getValueD()
					&& ReflectionHelper.equalValues(this.getNodeE(), other.getNodeE())
					&& ReflectionHelper.equalValues(this.getNodeF(), other.getNodeF())
					&& this.getValueE() == other.getValueE()
					&& this.getValueF() == other.getValueF()
					&& this.getValueG() == other.getValueG()
					&& this.getValueH() == other.getValueH();
		}
	}
}
