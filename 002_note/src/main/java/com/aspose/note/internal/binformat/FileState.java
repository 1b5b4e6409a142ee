/*
 * Holds the fields of a fixed-size file header record and turns them into bytes. Each property has
 * a plain getter and setter. Guid values are copied in both directions, while chunk references and
 * the payload array are stored as given. toBytes writes every property except payload in one fixed
 * order, then pads with zero bytes up to the 1024 that getSize reports. createReader picks a
 * checksum implementation from the file type Guid, and isEqualTo compares the same properties
 * toBytes writes, in the same order.
 */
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

public class FileState implements DeepCloneable<FileState>, BinaryRecord {
	/**
	 * Code-version constants; the last two both hold 27, so a stored code version of 27 matches
	 * both and cannot tell them apart.
	 */
	public static final long SECTION_FILE_CODE_VERSION = 42;
	public static final long TOC_FILE_CODE_VERSION = 27;
	public static final long ONENOTE_2007_CODE_VERSION = 27;

	/**
	 * Every Guid field is copied on get and on set, so callers never share its buffer with this
	 * record. Passing null to a Guid setter throws before the field changes.
	 */
	private Guid fileType = new Guid();

	public final Guid getFileType() {
		return fileType.copy();
	}

	public final void setFileType(Guid value) {
		this.fileType = value.copy();
	}

	private Guid fileId = new Guid();

	public final Guid getFileId() {
		return fileId.copy();
	}

	public final void setFileId(Guid value) {
		this.fileId = value.copy();
	}

	private Guid legacyFileVersion = new Guid();

	public final Guid getLegacyFileVersion() {
		return legacyFileVersion.copy();
	}

	public final void setLegacyFileVersion(Guid value) {
		this.legacyFileVersion = value.copy();
	}

	private Guid fileFormat = new Guid();

	public final Guid getFileFormat() {
		return fileFormat.copy();
	}

	public final void setFileFormat(Guid value) {
		this.fileFormat = value.copy();
	}

	/**
	 * Neither this setter nor any other long setter in the class checks the range of its value.
	 */
	private long lastCodeThatWroteToThisFile;

	public final long getLastCodeThatWroteToThisFile() {
		return this.lastCodeThatWroteToThisFile;
	}

	public final void setLastCodeThatWroteToThisFile(long value) {
		this.lastCodeThatWroteToThisFile = value;
	}

	private long oldestCodeThatHasWrittenToThisFile;

	public final long getOldestCodeThatHasWrittenToThisFile() {
		return this.oldestCodeThatHasWrittenToThisFile;
	}

	public final void setOldestCodeThatHasWrittenToThisFile(long value) {
		this.oldestCodeThatHasWrittenToThisFile = value;
	}

	private long newestCodeThatHasWrittenToThisFile;

	public final long getNewestCodeThatHasWrittenToThisFile() {
		return this.newestCodeThatHasWrittenToThisFile;
	}

	public final void setNewestCodeThatHasWrittenToThisFile(long value) {
		this.newestCodeThatHasWrittenToThisFile = value;
	}

	private long oldestCodeThatMayReadThisFile;

	public final long getOldestCodeThatMayReadThisFile() {
		return this.oldestCodeThatMayReadThisFile;
	}

	public final void setOldestCodeThatMayReadThisFile(long value) {
		this.oldestCodeThatMayReadThisFile = value;
	}

	/**
	 * Chunk-reference properties store and return the caller's object itself with no copy, so the
	 * caller and this record share one instance. They also start out null, unlike the Guid fields.
	 */
	private ExtendedChunkReference legacyFreeChunkList;

	public final ExtendedChunkReference getLegacyFreeChunkList() {
		return this.legacyFreeChunkList;
	}

	public final void setLegacyFreeChunkList(ExtendedChunkReference value) {
		this.legacyFreeChunkList = value;
	}

	private ExtendedChunkReference legacyTransactionLog;

	public final ExtendedChunkReference getLegacyTransactionLog() {
		return this.legacyTransactionLog;
	}

	public final void setLegacyTransactionLog(ExtendedChunkReference value) {
		this.legacyTransactionLog = value;
	}

	private long transactionsInLog;

	public final long getTransactionsInLog() {
		return this.transactionsInLog;
	}

	public final void setTransactionsInLog(long value) {
		this.transactionsInLog = value;
	}

	private long legacyExpectedFileLength;

	public final long getLegacyExpectedFileLength() {
		return this.legacyExpectedFileLength;
	}

	public final void setLegacyExpectedFileLength(long value) {
		this.legacyExpectedFileLength = value;
	}

	private long placeholder;

	public final long getPlaceholder() {
		return this.placeholder;
	}

	public final void setPlaceholder(long value) {
		this.placeholder = value;
	}

	private ExtendedChunkReference legacyFileNodeListRoot;

	public final ExtendedChunkReference getLegacyFileNodeListRoot() {
		return this.legacyFileNodeListRoot;
	}

	public final void setLegacyFileNodeListRoot(ExtendedChunkReference value) {
		this.legacyFileNodeListRoot = value;
	}

	private long legacyFreeSpaceInFreeChunkList;

	public final long getLegacyFreeSpaceInFreeChunkList() {
		return this.legacyFreeSpaceInFreeChunkList;
	}

	public final void setLegacyFreeSpaceInFreeChunkList(long value) {
		this.legacyFreeSpaceInFreeChunkList = value;
	}

	/**
	 * The four flags default to false; toBytes writes them as consecutive fields between
	 * legacyFreeSpaceInFreeChunkList and the ancestor Guid.
	 */
	private boolean needsDefrag;

	public final boolean isNeedsDefrag() {
		return this.needsDefrag;
	}

	public final void setNeedsDefrag(boolean value) {
		this.needsDefrag = value;
	}

	private boolean repairedFile;

	public final boolean isRepairedFile() {
		return this.repairedFile;
	}

	public final void setRepairedFile(boolean value) {
		this.repairedFile = value;
	}

	private boolean needsGarbageCollect;

	public final boolean isNeedsGarbageCollect() {
		return this.needsGarbageCollect;
	}

	public final void setNeedsGarbageCollect(boolean value) {
		this.needsGarbageCollect = value;
	}

	private boolean hasNoEmbeddedFileObjects;

	public final boolean isHasNoEmbeddedFileObjects() {
		return this.hasNoEmbeddedFileObjects;
	}

	public final void setHasNoEmbeddedFileObjects(boolean value) {
		this.hasNoEmbeddedFileObjects = value;
	}

	private Guid ancestor = new Guid();

	public final Guid getAncestor() {
		return ancestor.copy();
	}

	public final void setAncestor(Guid value) {
		this.ancestor = value.copy();
	}

	private long crcName;

	public final long getCrcName() {
		return this.crcName;
	}

	public final void setCrcName(long value) {
		this.crcName = value;
	}

	/**
	 * The non-legacy chunk references use CbChunkReference, the type ExtendedRecord.getChild
	 * returns, while the legacy ones use ExtendedChunkReference; each type is serialized through
	 * its own toBytes.
	 */
	private CbChunkReference hashedChunkList;

	public final CbChunkReference getHashedChunkList() {
		return this.hashedChunkList;
	}

	public final void setHashedChunkList(CbChunkReference value) {
		this.hashedChunkList = value;
	}

	private CbChunkReference transactionLog;

	public final CbChunkReference getTransactionLog() {
		return this.transactionLog;
	}

	public final void setTransactionLog(CbChunkReference value) {
		this.transactionLog = value;
	}

	private CbChunkReference fileNodeListRoot;

	public final CbChunkReference getFileNodeListRoot() {
		return this.fileNodeListRoot;
	}

	public final void setFileNodeListRoot(CbChunkReference value) {
		this.fileNodeListRoot = value;
	}

	private CbChunkReference freeChunkList;

	public final CbChunkReference getFreeChunkList() {
		return this.freeChunkList;
	}

	public final void setFreeChunkList(CbChunkReference value) {
		this.freeChunkList = value;
	}

	private long expectedFileLength;

	public final long getExpectedFileLength() {
		return this.expectedFileLength;
	}

	public final void setExpectedFileLength(long value) {
		this.expectedFileLength = value;
	}

	private long freeSpaceInFreeChunkList;

	public final long getFreeSpaceInFreeChunkList() {
		return this.freeSpaceInFreeChunkList;
	}

	public final void setFreeSpaceInFreeChunkList(long value) {
		this.freeSpaceInFreeChunkList = value;
	}

	private Guid fileVersion = new Guid();

	public final Guid getFileVersion() {
		return fileVersion.copy();
	}

	public final void setFileVersion(Guid value) {
		this.fileVersion = value.copy();
	}

	private long fileVersionGeneration;

	public final long getFileVersionGeneration() {
		return this.fileVersionGeneration;
	}

	public final void setFileVersionGeneration(long value) {
		this.fileVersionGeneration = value;
	}

	private Guid denyReadFileVersion = new Guid();

	public final Guid getDenyReadFileVersion() {
		return denyReadFileVersion.copy();
	}

	public final void setDenyReadFileVersion(Guid value) {
		this.denyReadFileVersion = value.copy();
	}

	private long debugLogFlags;

	public final long getDebugLogFlags() {
		return this.debugLogFlags;
	}

	public final void setDebugLogFlags(long value) {
		this.debugLogFlags = value;
	}

	private CbChunkReference debugLog;

	public final CbChunkReference getDebugLog() {
		return this.debugLog;
	}

	public final void setDebugLog(CbChunkReference value) {
		this.debugLog = value;
	}

	private CbChunkReference allocVerificationFreeChunkList;

	public final CbChunkReference getAllocVerificationFreeChunkList() {
		return this.allocVerificationFreeChunkList;
	}

	public final void setAllocVerificationFreeChunkList(CbChunkReference value) {
		this.allocVerificationFreeChunkList = value;
	}

	/**
	 * The four build numbers are the last fields toBytes writes before the zero padding.
	 */
	private long buildNumberCreated;

	public final long getBuildNumberCreated() {
		return this.buildNumberCreated;
	}

	public final void setBuildNumberCreated(long value) {
		this.buildNumberCreated = value;
	}

	private long buildNumberLastWroteToThisFile;

	public final long getBuildNumberLastWroteToThisFile() {
		return this.buildNumberLastWroteToThisFile;
	}

	public final void setBuildNumberLastWroteToThisFile(long value) {
		this.buildNumberLastWroteToThisFile = value;
	}

	private long buildNumberOldestWritten;

	public final long getBuildNumberOldestWritten() {
		return this.buildNumberOldestWritten;
	}

	public final void setBuildNumberOldestWritten(long value) {
		this.buildNumberOldestWritten = value;
	}

	private long buildNumberNewestWritten;

	public final long getBuildNumberNewestWritten() {
		return this.buildNumberNewestWritten;
	}

	public final void setBuildNumberNewestWritten(long value) {
		this.buildNumberNewestWritten = value;
	}

	/**
	 * Neither toBytes nor isEqualTo reads payload, so it has no effect on the serialized header or
	 * on equality. The getter and setter pass the same array reference through in both directions.
	 */
	private byte[] payload;

	public final byte[] getPayload() {
		return this.payload;
	}

	public final void setPayload(byte[] value) {
		this.payload = value;
	}

	/**
	 * Used by createReader to pick Crc32. It reads fileType through the copying getter, so the
	 * check never touches the stored Guid.
	 */
	public final boolean isSectionFile() {
		return Guid.areEqual(this.getFileType(), StoreConstants.SECTION_FILE_FORMAT);
	}

	/**
	 * Used by createReader to pick Crc32Msb, but only after the section test has failed.
	 */
	public final boolean isTocFile() {
		return Guid.areEqual(this.getFileType(), StoreConstants.TOC_FILE_FORMAT);
	}

	/**
	 * Chooses the checksum variant from the first Guid. Only the two recognised formats are
	 * accepted; any other value throws instead of falling back to a default.
	 */
	public final Checksum createReader() {
		// The section test runs first, so it alone decides the result whenever it succeeds.
		if (isSectionFile()) {
			return new Crc32();
		}

		if (isTocFile()) {
			return new Crc32Msb();
		}

		// Thrown for every other file type; callers that must not fail can test isSectionFile and
		// isTocFile before calling.
		throw ExceptionFactory.newUnsupportedFormat("Unsupported file format.");
	}

	@Override
	public final long getSize() {
		// Fixed length that does not depend on field values. toBytes pads to the same 1024, so the
		// two numbers must change together.
		return 1024;
	}

	@Override
	public final byte[] toBytes() {
		// Every ExtendedChunkReference and CbChunkReference field must be non-null here, because each one is serialized
		// through its own toBytes.
		List list = new List<>(1024);
		// The order of these calls fixes each field's byte offset in the output. Inserting,
		// removing or reordering a line shifts every later field, so any reader of this layout
		// must agree with it. Each value is turned into a byte array, boxed element by element
		// with toObjectArray, and appended. The first four Guids are the same four property names
		// Quad holds, in the same order as Quad's constructor takes them.
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getFileType().toByteArray())));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getFileId().toByteArray())));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getLegacyFileVersion().toByteArray())));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getFileFormat().toByteArray())));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getLastCodeThatWroteToThisFile()))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getOldestCodeThatHasWrittenToThisFile()))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getNewestCodeThatHasWrittenToThisFile()))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getOldestCodeThatMayReadThisFile()))));
		// Chunk references serialize through their own toBytes, so their width comes from that
		// type, not from this method.
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getLegacyFreeChunkList().toBytes())));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getLegacyTransactionLog().toBytes())));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getTransactionsInLog()))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getLegacyExpectedFileLength()))));
		// Only placeholder, expectedFileLength, freeSpaceInFreeChunkList and fileVersionGeneration are written as 64-bit values; every other long
		// is written as an unsigned 32-bit value.
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.longToBytes(this.getPlaceholder()))));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getLegacyFileNodeListRoot().toBytes())));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getLegacyFreeSpaceInFreeChunkList()))));
		// Each flag is boxed with Boolean.valueOf and converted on its own, so every flag becomes
		// a separate field in the output.
		list
				.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(Boolean.valueOf(this.isNeedsDefrag())))));
		list
				.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(Boolean.valueOf(this.isRepairedFile())))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(Boolean.valueOf(this.isNeedsGarbageCollect())))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(Boolean.valueOf(this.isHasNoEmbeddedFileObjects())))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getAncestor().toByteArray())));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getCrcName()))));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getHashedChunkList().toBytes())));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getTransactionLog().toBytes())));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getFileNodeListRoot().toBytes())));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getFreeChunkList().toBytes())));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.longToBytes(this.getExpectedFileLength()))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.longToBytes(this.getFreeSpaceInFreeChunkList()))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getFileVersion().toByteArray())));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.longToBytes(this.getFileVersionGeneration()))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getDenyReadFileVersion().toByteArray())));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getDebugLogFlags()))));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getDebugLog().toBytes())));
		list.addRange(ArrayFactory.toGenericList(ArrayFactory.toObjectArray(this.getAllocVerificationFreeChunkList().toBytes())));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getBuildNumberCreated()))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getBuildNumberLastWroteToThisFile()))));
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getBuildNumberOldestWritten()))));
		// This is the last data field; the next call appends padding. The padding array is
		// zero-filled by Java, and its length is 1024 - list.size(), taken before the padding is
		// added. For example, 900 bytes of fields give 124 zero bytes. If the fields ever exceed
		// 1024 bytes, the length is negative and creating the array throws
		// NegativeArraySizeException.
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(BinaryUtil.toBytes(this.getBuildNumberNewestWritten()))));
		// pad the record up to its fixed size of 1024 bytes
		list.addRange(
				ArrayFactory.toGenericList(ArrayFactory.toObjectArray(new byte[1024 - list.size()])));
		// Converts the boxed list back into a primitive byte[] holding the header plus padding.
		return CollectionHelper.toByteArray((IGenericList) list);
	}

	/**
	 * A value comparison separate from equals, which this class does not override, so anything
	 * that relies on equals still compares FileState objects by identity. A null other gives false
	 * and the same instance gives true before any field is read.
	 */
	public final boolean isEqualTo(FileState other) {
		if (ReflectionHelper.referenceEquals(other, null)) {
			return false;
		} else if (ReflectionHelper.referenceEquals(this, other)) {
			return true;
		} else {
			// Stops at the first mismatch. Guids are compared through Guid.areEqual on copies,
			// chunk references through ReflectionHelper.equalValues, and longs and booleans with
			// ==. Every field except payload takes part.
			return Guid.areEqual(this.getFileType(), other.getFileType())
					&& Guid.areEqual(this.getFileId(), other.getFileId())
					&& Guid.areEqual(this.getLegacyFileVersion(), other.getLegacyFileVersion())
					&& Guid.areEqual(this.getFileFormat(), other.getFileFormat())
					&& this.getLastCodeThatWroteToThisFile() == other.getLastCodeThatWroteToThisFile()
					&& this.getOldestCodeThatHasWrittenToThisFile() == other.getOldestCodeThatHasWrittenToThisFile()
					&& this.getNewestCodeThatHasWrittenToThisFile() == other.getNewestCodeThatHasWrittenToThisFile()
					&& this.getOldestCodeThatMayReadThisFile() == other.getOldestCodeThatMayReadThisFile()
					&& ReflectionHelper.equalValues(this.getLegacyFreeChunkList(), other.getLegacyFreeChunkList())
					&& ReflectionHelper.equalValues(this.getLegacyTransactionLog(), other.getLegacyTransactionLog())
					&& this.getTransactionsInLog() == other.getTransactionsInLog()
					&& this.getLegacyExpectedFileLength() == other.getLegacyExpectedFileLength()
					&& this.getPlaceholder() == other.getPlaceholder()
					&& ReflectionHelper.equalValues(this.getLegacyFileNodeListRoot(), other.getLegacyFileNodeListRoot())
					&& this.getLegacyFreeSpaceInFreeChunkList() == other.getLegacyFreeSpaceInFreeChunkList()
					&& this.isNeedsDefrag() == other.isNeedsDefrag()
					&& this.isRepairedFile() == other.isRepairedFile()
					&& this.isNeedsGarbageCollect() == other.isNeedsGarbageCollect()
					&& this.isHasNoEmbeddedFileObjects() == other.isHasNoEmbeddedFileObjects()
					&& Guid.areEqual(this.getAncestor(), other.getAncestor())
					&& this.getCrcName() == other.getCrcName()
					&& ReflectionHelper.equalValues(this.getHashedChunkList(), other.getHashedChunkList())
					&& ReflectionHelper.equalValues(this.getTransactionLog(), other.getTransactionLog())
					&& ReflectionHelper.equalValues(this.getFileNodeListRoot(), other.getFileNodeListRoot())
					&& ReflectionHelper.equalValues(this.getFreeChunkList(), other.getFreeChunkList())
					&& this.getExpectedFileLength() == other.getExpectedFileLength()
					&& this.getFreeSpaceInFreeChunkList() == other.getFreeSpaceInFreeChunkList()
					&& Guid.areEqual(this.getFileVersion(), other.getFileVersion())
					&& this.getFileVersionGeneration() == other.getFileVersionGeneration()
					&& Guid.areEqual(this.getDenyReadFileVersion(), other.getDenyReadFileVersion())
					&& this.getDebugLogFlags() == other.getDebugLogFlags()
					&& ReflectionHelper.equalValues(this.getDebugLog(), other.getDebugLog())
					&& ReflectionHelper.equalValues(this.getAllocVerificationFreeChunkList(), other.getAllocVerificationFreeChunkList())
					&& this.getBuildNumberCreated() == other.getBuildNumberCreated()
					&& this.getBuildNumberLastWroteToThisFile() == other.getBuildNumberLastWroteToThisFile()
					&& this.getBuildNumberOldestWritten() == other.getBuildNumberOldestWritten()
					&& this.getBuildNumberNewestWritten() == other.getBuildNumberNewestWritten();
		}
	}
}
