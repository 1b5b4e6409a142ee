package com.aspose.note.internal.binformat;

import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.core.Blob;
import com.aspose.note.internal.convert.DeepCloneable;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.formats.FileFormats;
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
	 * Every Blob field is copied on get and on set, so callers never share its buffer with this
	 * record. Passing null to a Blob setter throws before the field changes.
	 */
	private Blob first = new Blob();

	public final Blob getFirst() {
		return first.duplicate();
	}

	public final void setFirst(Blob value) {
		this.first = value.duplicate();
	}

	private Blob second = new Blob();

	public final Blob getSecond() {
		return second.duplicate();
	}

	public final void setSecond(Blob value) {
		this.second = value.duplicate();
	}

	private Blob third = new Blob();

	public final Blob getThird() {
		return third.duplicate();
	}

	public final void setThird(Blob value) {
		this.third = value.duplicate();
	}

	private Blob fourth = new Blob();

	public final Blob getFourth() {
		return fourth.duplicate();
	}

	public final void setFourth(Blob value) {
		this.fourth = value.duplicate();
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

	private Segment rootNode;

	public final Segment getRootNode() {
		return this.rootNode;
	}

	public final void setRootNode(Segment value) {
		this.rootNode = value;
	}

	private Segment rootChild;

	public final Segment getRootChild() {
		return this.rootChild;
	}

	public final void setRootChild(Segment value) {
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

	private Segment tailNode;

	public final Segment getTailNode() {
		return this.tailNode;
	}

	public final void setTailNode(Segment value) {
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

	private Blob extra = new Blob();

	public final Blob getExtra() {
		return extra.duplicate();
	}

	public final void setExtra(Blob value) {
		this.extra = value.duplicate();
	}

	private long extraLength;

	public final long getExtraLength() {
		return this.extraLength;
	}

	public final void setExtraLength(long value) {
		this.extraLength = value;
	}

	private Node nodeA;

	public final Node getNodeA() {
		return this.nodeA;
	}

	public final void setNodeA(Node value) {
		this.nodeA = value;
	}

	private Node nodeB;

	public final Node getNodeB() {
		return this.nodeB;
	}

	public final void setNodeB(Node value) {
		this.nodeB = value;
	}

	private Node nodeC;

	public final Node getNodeC() {
		return this.nodeC;
	}

	public final void setNodeC(Node value) {
		this.nodeC = value;
	}

	private Node nodeD;

	public final Node getNodeD() {
		return this.nodeD;
	}

	public final void setNodeD(Node value) {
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

	private Blob bufferA = new Blob();

	public final Blob getBufferA() {
		return bufferA.duplicate();
	}

	public final void setBufferA(Blob value) {
		this.bufferA = value.duplicate();
	}

	private long valueC;

	public final long getValueC() {
		return this.valueC;
	}

	public final void setValueC(long value) {
		this.valueC = value;
	}

	private Blob bufferB = new Blob();

	public final Blob getBufferB() {
		return bufferB.duplicate();
	}

	public final void setBufferB(Blob value) {
		this.bufferB = value.duplicate();
	}

	private long valueD;

	public final long getValueD() {
		return this.valueD;
	}

	public final void setValueD(long value) {
		this.valueD = value;
	}

	private Node nodeE;

	public final Node getNodeE() {
		return this.nodeE;
	}

	public final void setNodeE(Node value) {
		this.nodeE = value;
	}

	private Node nodeF;

	public final Node getNodeF() {
		return this.nodeF;
	}

	public final void setNodeF(Node value) {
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
		return Blob.areEqual(this.getFirst(), FileFormats.FORMAT_A);
	}

	public final boolean isFormatB() {
		return Blob.areEqual(this.getFirst(), FileFormats.FORMAT_B);
	}

	/**
	 * Chooses the checksum variant from the first Blob. Only the two recognised formats are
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
		// Every Segment and Node field must be non-null here, because each one is serialized
		// through its own toBytes.
		List list = new List<>(1024);
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getFirst().getData())));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getSecond().getData())));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getThird().getData())));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getFourth().getData())));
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
		// Only chunkSize, valueA, valueB and valueC are written as 32-bit values. Every other long
		// is written at full width, so values outside the int range are not kept intact in those
		// four slots.
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toInt32Bytes(this.getChunkSize()))));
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
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getExtra().getData())));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getExtraLength()))));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getNodeA().toBytes())));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getNodeB().toBytes())));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getNodeC().toBytes())));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getNodeD().toBytes())));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toInt32Bytes(this.getValueA()))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toInt32Bytes(this.getValueB()))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getBufferA().getData())));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toInt32Bytes(this.getValueC()))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getBufferB().getData())));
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
	public final boolean isEqualTo(FileState k1) {
		if (ReflectionHelper.referenceEquals(k1, null)) {
			return false;
		} else if (ReflectionHelper.referenceEquals(this, k1)) {
			return true;
		} else {
			return Blob.areEqual(this.getFirst(), k1.getFirst())
					&& Blob.areEqual(this.getSecond(), k1.getSecond())
					&& Blob.areEqual(this.getThird(), k1.getThird())
					&& Blob.areEqual(this.getFourth(), k1.getFourth())
					&& this.getFileOffset() == k1.getFileOffset()
					&& this.getDataOffset() == k1.getDataOffset()
					&& this.getDataLength() == k1.getDataLength()
					&& this.getTotalLength() == k1.getTotalLength()
					&& ReflectionHelper.equalValues(this.getRootNode(), k1.getRootNode())
					&& ReflectionHelper.equalValues(this.getRootChild(), k1.getRootChild())
					&& this.getChunkCount() == k1.getChunkCount()
					&& this.getChunkOffset() == k1.getChunkOffset()
					&& this.getChunkSize() == k1.getChunkSize()
					&& ReflectionHelper.equalValues(this.getTailNode(), k1.getTailNode())
					&& this.getTailOffset() == k1.getTailOffset()
					&& this.isFlagOne() == k1.isFlagOne()
					&& this.isFlagTwo() == k1.isFlagTwo()
					&& this.isFlagThree() == k1.isFlagThree()
					&& this.isFlagFour() == k1.isFlagFour()
					&& Blob.areEqual(this.getExtra(), k1.getExtra())
					&& this.getExtraLength() == k1.getExtraLength()
					&& ReflectionHelper.equalValues(this.getNodeA(), k1.getNodeA())
					&& ReflectionHelper.equalValues(this.getNodeB(), k1.getNodeB())
					&& ReflectionHelper.equalValues(this.getNodeC(), k1.getNodeC())
					&& ReflectionHelper.equalValues(this.getNodeD(), k1.getNodeD())
					&& this.getValueA() == k1.getValueA()
					&& this.getValueB() == k1.getValueB()
					&& Blob.areEqual(this.getBufferA(), k1.getBufferA())
					&& this.getValueC() == k1.getValueC()
					&& Blob.areEqual(this.getBufferB(), k1.getBufferB())
					&& this.getValueD() == k1.getValueD()
					&& ReflectionHelper.equalValues(this.getNodeE(), k1.getNodeE())
					&& ReflectionHelper.equalValues(this.getNodeF(), k1.getNodeF())
					&& this.getValueE() == k1.getValueE()
					&& this.getValueF() == k1.getValueF()
					&& this.getValueG() == k1.getValueG()
					&& this.getValueH() == k1.getValueH();
		}
	}
}
