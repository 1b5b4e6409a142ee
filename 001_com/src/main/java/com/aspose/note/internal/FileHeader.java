/*
 * Holds every field of a fixed-size file header and turns it into bytes. toBytes writes the fields
 * in the order they are declared, leaving out headerBytes, and pads with zeros to the 1024 bytes
 * that getSize reports. The stored format identifier decides the checksum object in createReader:
 * one of two known identifiers picks Crc32 or Crc32Hash, and any other value throws. isSameAs
 * compares two headers field by field and passes most sizes and counts through Casts.convert with
 * UINT32 first. The setters do no checks, so callers fill the header fully before serializing it.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.Copyable;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.system.collections.Generic.List;

public class FileHeader implements BinaryConvertible, Copyable<FileHeader> {
    /**
     * The four identifiers are built from their text form when the class loads; only
     * FORMAT_GUID_FILE and FORMAT_GUID_PACKAGE are tested in this class, by isFormatA and
     * isFormatB.
     */
    public static final ByteArrayWrapper2 FORMAT_GUID_FILE = new ByteArrayWrapper2("7B5C52E4-D88C-4DA7-AEB1-5378D02996D3");
    public static final ByteArrayWrapper2 FORMAT_GUID_PACKAGE = new ByteArrayWrapper2("43FF2FA1-EFD9-4C76-9EE2-10EA5722765F");
    public static final ByteArrayWrapper2 FORMAT_GUID_SECTION = new ByteArrayWrapper2("109ADD3F-911B-49F5-A5D0-1791EDC8AED8");
    public static final ByteArrayWrapper2 FORMAT_GUID_DATA = new ByteArrayWrapper2("638DE92F-A6D4-4BC1-9A36-B3FC2511A5B7");
    public static final long RESERVED_LENGTH_42 = 42;
    public static final long RESERVED_LENGTH_27 = 27;
    /**
     * The identifier and version fields, and guidContext, lastWriter and documentGuid, start as
     * default-constructed ByteArrayWrapper2 objects rather than null, so toBytes can call a() on
     * them before any setter runs.
     */
    private ByteArrayWrapper2 fileFormat = new ByteArrayWrapper2();
    private ByteArrayWrapper2 fileVersion = new ByteArrayWrapper2();
    private ByteArrayWrapper2 minReaderVersion = new ByteArrayWrapper2();
    private ByteArrayWrapper2 writerVersion = new ByteArrayWrapper2();
    /**
     * Sizes, counts, times and sequence numbers are all held as long. toBytes passes most of them
     * to BitConverter.toBytes; lastChangeCount, lastModifiedTime, createdTime and transactionId go
     * through BitConverter.toBytes3 instead.
     */
    private long fileSize;
    private long dataSize;
    private long fileOffset;
    private long totalSize;
    /**
     * Chunk references stay null until their setters run. FileChunkReference64 is used for the
     * primary, secondary and tail roots, and FileChunkReferenceSmall for the six others.
     */
    private FileChunkReference64 primaryRoot;
    private FileChunkReference64 secondaryRoot;
    private long nodeCount;
    private long revision;
    private long lastChangeCount;
    private FileChunkReference64 tailRoot;
    private long reservedSize;
    /**
     * Each of the four flags is written by toBytes after being boxed with Boolean.valueOf, and
     * isSameAs compares them with plain ==.
     */
    private boolean encrypted;
    private boolean hasFileData;
    private boolean compressed;
    private boolean readOnly;
    private ByteArrayWrapper2 guidContext = new ByteArrayWrapper2();
    private long contextId;
    private FileChunkReferenceSmall indexRoot;
    private FileChunkReferenceSmall historyRoot;
    private FileChunkReferenceSmall objectRoot;
    private FileChunkReferenceSmall revisionRoot;
    private long lastModifiedTime;
    private long createdTime;
    private ByteArrayWrapper2 lastWriter = new ByteArrayWrapper2();
    private long transactionId;
    private ByteArrayWrapper2 documentGuid = new ByteArrayWrapper2();
    private long lastSequence;
    private FileChunkReferenceSmall stateRoot;
    private FileChunkReferenceSmall trailerRoot;
    private long sequenceA;
    private long sequenceB;
    private long sequenceC;
    private long sequenceD;
    /**
     * headerBytes is only stored and returned. toBytes does not write it and isSameAs does not
     * compare it, so two headers holding different raw bytes here can still count as the same.
     */
    private byte[] headerBytes;

    public ByteArrayWrapper2 getFileFormat() {
        return this.fileFormat.c();
    }

    /**
     * These setters store value.c() and never value itself, so they dereference the argument, and
     * passing null throws NullPointerException before the field changes.
     */
    public void setFileFormat(ByteArrayWrapper2 value) {
        this.fileFormat = value.c();
    }

    public ByteArrayWrapper2 getFileVersion() {
        return this.fileVersion.c();
    }

    public void setFileVersion(ByteArrayWrapper2 value) {
        this.fileVersion = value.c();
    }

    public ByteArrayWrapper2 getMinReaderVersion() {
        return this.minReaderVersion.c();
    }

    public void setMinReaderVersion(ByteArrayWrapper2 value) {
        this.minReaderVersion = value.c();
    }

    public ByteArrayWrapper2 getWriterVersion() {
        return this.writerVersion.c();
    }

    public void setWriterVersion(ByteArrayWrapper2 value) {
        this.writerVersion = value.c();
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(long value) {
        this.fileSize = value;
    }

    public long getDataSize() {
        return this.dataSize;
    }

    public void setDataSize(long value) {
        this.dataSize = value;
    }

    public long getFileOffset() {
        return this.fileOffset;
    }

    public void setFileOffset(long value) {
        this.fileOffset = value;
    }

    public long getTotalSize() {
        return this.totalSize;
    }

    public void setTotalSize(long value) {
        this.totalSize = value;
    }

    public FileChunkReference64 getPrimaryRoot() {
        return this.primaryRoot;
    }

    public void setPrimaryRoot(FileChunkReference64 value) {
        this.primaryRoot = value;
    }

    public FileChunkReference64 getSecondaryRoot() {
        return this.secondaryRoot;
    }

    public void setSecondaryRoot(FileChunkReference64 value) {
        this.secondaryRoot = value;
    }

    public long getNodeCount() {
        return this.nodeCount;
    }

    public void setNodeCount(long value) {
        this.nodeCount = value;
    }

    public long getRevision() {
        return this.revision;
    }

    public void setRevision(long value) {
        this.revision = value;
    }

    public long getLastChangeCount() {
        return this.lastChangeCount;
    }

    public void setLastChangeCount(long value) {
        this.lastChangeCount = value;
    }

    public FileChunkReference64 getTailRoot() {
        return this.tailRoot;
    }

    public void setTailRoot(FileChunkReference64 value) {
        this.tailRoot = value;
    }

    public long getReservedSize() {
        return this.reservedSize;
    }

    public void setReservedSize(long value) {
        this.reservedSize = value;
    }

    public boolean isEncrypted() {
        return this.encrypted;
    }

    public void setEncrypted(boolean value) {
        this.encrypted = value;
    }

    public boolean hasFileData() {
        return this.hasFileData;
    }

    public void setHasFileData(boolean value) {
        this.hasFileData = value;
    }

    public boolean isCompressed() {
        return this.compressed;
    }

    public void setCompressed(boolean value) {
        this.compressed = value;
    }

    public boolean isReadOnly() {
        return this.readOnly;
    }

    public void setReadOnly(boolean value) {
        this.readOnly = value;
    }

    public ByteArrayWrapper2 getGuidContext() {
        return this.guidContext.c();
    }

    public void setGuidContext(ByteArrayWrapper2 value) {
        this.guidContext = value.c();
    }

    public long getContextId() {
        return this.contextId;
    }

    public void setContextId(long value) {
        this.contextId = value;
    }

    public FileChunkReferenceSmall getIndexRoot() {
        return this.indexRoot;
    }

    public void setIndexRoot(FileChunkReferenceSmall value) {
        this.indexRoot = value;
    }

    public FileChunkReferenceSmall getHistoryRoot() {
        return this.historyRoot;
    }

    public void setHistoryRoot(FileChunkReferenceSmall value) {
        this.historyRoot = value;
    }

    public FileChunkReferenceSmall getObjectRoot() {
        return this.objectRoot;
    }

    public void setObjectRoot(FileChunkReferenceSmall value) {
        this.objectRoot = value;
    }

    public FileChunkReferenceSmall getRevisionRoot() {
        return this.revisionRoot;
    }

    public void setRevisionRoot(FileChunkReferenceSmall value) {
        this.revisionRoot = value;
    }

    public long getLastModifiedTime() {
        return this.lastModifiedTime;
    }

    public void setLastModifiedTime(long value) {
        this.lastModifiedTime = value;
    }

    public long getCreatedTime() {
        return this.createdTime;
    }

    public void setCreatedTime(long value) {
        this.createdTime = value;
    }

    public ByteArrayWrapper2 getLastWriter() {
        return this.lastWriter.c();
    }

    public void setLastWriter(ByteArrayWrapper2 value) {
        this.lastWriter = value.c();
    }

    public long getTransactionId() {
        return this.transactionId;
    }

    public void setTransactionId(long value) {
        this.transactionId = value;
    }

    public ByteArrayWrapper2 getDocumentGuid() {
        return this.documentGuid.c();
    }

    public void setDocumentGuid(ByteArrayWrapper2 value) {
        this.documentGuid = value.c();
    }

    public long getLastSequence() {
        return this.lastSequence;
    }

    public void setLastSequence(long value) {
        this.lastSequence = value;
    }

    public FileChunkReferenceSmall getStateRoot() {
        return this.stateRoot;
    }

    public void setStateRoot(FileChunkReferenceSmall value) {
        this.stateRoot = value;
    }

    public FileChunkReferenceSmall getTrailerRoot() {
        return this.trailerRoot;
    }

    public void setTrailerRoot(FileChunkReferenceSmall value) {
        this.trailerRoot = value;
    }

    public long getSequenceA() {
        return this.sequenceA;
    }

    public void setSequenceA(long value) {
        this.sequenceA = value;
    }

    public long getSequenceB() {
        return this.sequenceB;
    }

    public void setSequenceB(long value) {
        this.sequenceB = value;
    }

    public long getSequenceC() {
        return this.sequenceC;
    }

    public void setSequenceC(long value) {
        this.sequenceC = value;
    }

    public long getSequenceD() {
        return this.sequenceD;
    }

    public void setSequenceD(long value) {
        this.sequenceD = value;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller who changes its elements changes
     * what this header holds.
     */
    public byte[] getHeaderBytes() {
        return this.headerBytes;
    }

    public void setHeaderBytes(byte[] value) {
        this.headerBytes = value;
    }

    /**
     * Passes the stored format and FORMAT_GUID_FILE to ByteArrayWrapper2.a and returns its result;
     * createReader asks this before isFormatB, so this test takes precedence.
     */
    public boolean isFormatA() {
        return ByteArrayWrapper2.a(this.getFileFormat(), FORMAT_GUID_FILE);
    }

    public boolean isFormatB() {
        return ByteArrayWrapper2.a(this.getFileFormat(), FORMAT_GUID_PACKAGE);
    }

    /**
     * The file identifier is checked first and yields Crc32, then the package identifier yields
     * Crc32Hash. Any other format, including a header whose format was never set, reaches the else
     * branch and throws the unsupported-format exception. No reader is created in that case.
     */
    public ChecksumBase createReader() {
        if (this.isFormatA()) {
            return new Crc32();
        } else if (this.isFormatB()) {
            return new Crc32Hash();
        } else {
            throw ExceptionFactory.createUnsupportedFileFormat("Unsupported file format.");
        }
    }

    @Override
    public long getSize() {
        // Fixed at 1024, the same length toBytes pads its output to, so a caller can reserve space
        // for the header without serializing it first.
        return 1024;
    }

    @Override
    public byte[] toBytes() {
        // The list starts with room for 1024 entries and grows in the order of the calls below.
        // Moving, adding or dropping one call shifts the offset of every later field in the
        // output.
        List bytes = new List<>(1024);
        // Each field is turned into bytes, wrapped by ArrayConverter as an enumerable and
        // appended. The result is the plain concatenation of every field's bytes, with no
        // separators or length prefixes.
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(this.getFileFormat().a())));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(this.getFileVersion().a())));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(this.getMinReaderVersion().a())));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(this.getWriterVersion().a())));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(BitConverter.toBytes(this.getFileSize()))));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(BitConverter.toBytes(this.getDataSize()))));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(BitConverter.toBytes(this.getFileOffset()))));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(BitConverter.toBytes(this.getTotalSize()))));
        // The chunk reference fields start as null and toBytes() is called on each one, so all eight
        // must be set before toBytes.
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(this.getPrimaryRoot().toBytes())));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(this.getSecondaryRoot().toBytes())));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(BitConverter.toBytes(this.getNodeCount()))));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(BitConverter.toBytes(this.getRevision()))));
        // lastChangeCount is the first field written with toBytes3 rather than toBytes, and
        // isSameAs compares it and the other toBytes3 fields as plain longs, without the UINT32
        // conversion.
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(BitConverter.toBytes3(this.getLastChangeCount()))));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(this.getTailRoot().toBytes())));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(BitConverter.toBytes(this.getReservedSize()))));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(BitConverter.toBytes(Boolean.valueOf(this.isEncrypted())))));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(BitConverter.toBytes(Boolean.valueOf(this.hasFileData())))));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(BitConverter.toBytes(Boolean.valueOf(this.isCompressed())))));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(BitConverter.toBytes(Boolean.valueOf(this.isReadOnly())))));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(this.getGuidContext().a())));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(BitConverter.toBytes(this.getContextId()))));
        // The four small chunk references follow contextId in a fixed run, and two more follow
        // lastSequence. The number of bytes each one adds comes from
        // FileChunkReferenceSmall.toBytes, not from this class.
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(this.getIndexRoot().toBytes())));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(this.getHistoryRoot().toBytes())));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(this.getObjectRoot().toBytes())));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(this.getRevisionRoot().toBytes())));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(BitConverter.toBytes3(this.getLastModifiedTime()))));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(BitConverter.toBytes3(this.getCreatedTime()))));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(this.getLastWriter().a())));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(BitConverter.toBytes3(this.getTransactionId()))));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(this.getDocumentGuid().a())));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(BitConverter.toBytes(this.getLastSequence()))));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(this.getStateRoot().toBytes())));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(this.getTrailerRoot().toBytes())));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(BitConverter.toBytes(this.getSequenceA()))));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(BitConverter.toBytes(this.getSequenceB()))));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(BitConverter.toBytes(this.getSequenceC()))));
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(BitConverter.toBytes(this.getSequenceD()))));
        // zero padding up to the fixed 1024-byte header size
        bytes.addRange(ArrayConverter.asEnumerable(ArrayConverter.fromBytes(new byte[1024 - bytes.size()])));
        // The list holds exactly 1024 entries here only if the fields came to at most 1024 bytes.
        // A larger sum makes the padding length negative, and the array creation above throws
        // NegativeArraySizeException before this line runs.
        return CollectionHelper.toByteArray(bytes);
    }

    public boolean isSameAs(FileHeader source) {
        // A null source never matches. The reference check that follows answers true at once when
        // a header is compared with itself, before any field is read.
        if (ObjectUtil.referenceEquals(source, null)) {
            return false;
        }

        if (ObjectUtil.referenceEquals(this, source)) {
            return true;
        }


        // Identifier fields go through ByteArrayWrapper2.a and chunk references through
        // FileChunkReference.areEqual. Flags and the four toBytes3 fields use ==, and every other
        // number goes through Casts.convert with UINT32 on both sides. The && chain stops at the
        // first field that differs. For example, two headers that differ only in headerBytes are
        // the same, and two that differ in createdTime are not.
        return ByteArrayWrapper2.a(this.getFileFormat(), source.getFileFormat()) &&
                ByteArrayWrapper2.a(this.getFileVersion(), source.getFileVersion()) &&
                ByteArrayWrapper2.a(this.getMinReaderVersion(), source.getMinReaderVersion()) &&
                ByteArrayWrapper2.a(this.getWriterVersion(), source.getWriterVersion()) &&
                (Casts.convert(Long.valueOf(this.getFileSize()), Casts.UINT32) == Casts.convert(Long.valueOf(source.getFileSize()), Casts.UINT32)) &&
                (Casts.convert(Long.valueOf(this.getDataSize()), Casts.UINT32) == Casts.convert(Long.valueOf(source.getDataSize()), Casts.UINT32)) &&
                (Casts.convert(Long.valueOf(this.getFileOffset()), Casts.UINT32) == Casts.convert(Long.valueOf(source.getFileOffset()), Casts.UINT32)) &&
                (Casts.convert(Long.valueOf(this.getTotalSize()), Casts.UINT32) == Casts.convert(Long.valueOf(source.getTotalSize()), Casts.UINT32)) &&
                FileChunkReference.areEqual(this.getPrimaryRoot(), source.getPrimaryRoot()) &&
                FileChunkReference.areEqual(this.getSecondaryRoot(), source.getSecondaryRoot())
                &&
                (Casts.convert(Long.valueOf(this.getNodeCount()), Casts.UINT32) == Casts.convert(Long.valueOf(source.getNodeCount()), Casts.UINT32)) &&
                (Casts.convert(Long.valueOf(this.getRevision()), Casts.UINT32) == Casts.convert(Long.valueOf(source.getRevision()), Casts.UINT32)) &&
                (this.getLastChangeCount() == source.getLastChangeCount()) &&
                FileChunkReference.areEqual(this.getTailRoot(), source.getTailRoot()) &&
                (Casts.convert(Long.valueOf(this.getReservedSize()), Casts.UINT32) == Casts.convert(Long.valueOf(source.getReservedSize()), Casts.UINT32)) &&
                (this.isEncrypted() == source.isEncrypted()) &&
                (this.hasFileData() == source.hasFileData()) &&
                (this.isCompressed() == source.isCompressed()) &&
                (this.isReadOnly() == source.isReadOnly()) &&
                ByteArrayWrapper2.a(this.getGuidContext(), source.getGuidContext()) &&
                (Casts.convert(Long.valueOf(this.getContextId()), Casts.UINT32) == Casts.convert(Long.valueOf(source.getContextId()), Casts.UINT32)) &&
                FileChunkReference.areEqual(this.getIndexRoot(), source.getIndexRoot()) &&
                FileChunkReference.areEqual(this.getHistoryRoot(), source.getHistoryRoot()) &&
                FileChunkReference.areEqual(this.getObjectRoot(), source.getObjectRoot()) &&
                FileChunkReference.areEqual(this.getRevisionRoot(), source.getRevisionRoot()) &&
                (this.getLastModifiedTime() == source.getLastModifiedTime()) &&
                (this.getCreatedTime() == source.getCreatedTime()) &&
                ByteArrayWrapper2.a(this.getLastWriter(), source.getLastWriter()) &&
                (this.getTransactionId() == source.getTransactionId()) &&
                ByteArrayWrapper2.a(this.getDocumentGuid(), source.getDocumentGuid()) &&
                (Casts.convert(Long.valueOf(this.getLastSequence()), Casts.UINT32) == Casts.convert(Long.valueOf(source.getLastSequence()), Casts.UINT32)) &&
                FileChunkReference.areEqual(this.getStateRoot(), source.getStateRoot()) &&
                FileChunkReference.areEqual(this.getTrailerRoot(), source.getTrailerRoot()) &&
                (Casts.convert(Long.valueOf(this.getSequenceA()), Casts.UINT32) == Casts.convert(Long.valueOf(source.getSequenceA()), Casts.UINT32)) &&
                (Casts.convert(Long.valueOf(this.getSequenceB()), Casts.UINT32) == Casts.convert(Long.valueOf(source.getSequenceB()), Casts.UINT32)) &&
                (Casts.convert(Long.valueOf(this.getSequenceC()), Casts.UINT32) == Casts.convert(Long.valueOf(source.getSequenceC()), Casts.UINT32)) &&
                (Casts.convert(Long.valueOf(this.getSequenceD()), Casts.UINT32) == Casts.convert(Long.valueOf(source.getSequenceD()), Casts.UINT32));
    }
}
