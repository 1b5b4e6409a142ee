/*
 * Parses a file from a stream into a ParsedFile. parse reads the fixed header, throws for an
 * unknown format, and returns null when the total size field doesn't hold the value expected for
 * that format. It then follows the history root into the transaction log, the revision root into
 * transaction entries, and the index and object roots into two node lists. Every method shares one
 * ParseContext cursor: readUnsignedBits(offset, origin) acts as a seek and readUInt64 as the
 * current position, as getStreamLength shows. So each reader seeks before it reads, and checksums
 * go through one CachedDataStore built from the header.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.system.collections.Generic.List;

/**
 * Provides a capacity to parse an arbitrary OneNote file.
 */
class FileParser {
    /**
     * Subtracted from a log chunk's length to find where its entries end.
     */
    private static final byte LOG_HEADER_SIZE = 12;

    /**
     * A new entry is read only while the cursor plus this many bytes stays within the entries'
     * end.
     */
    private static final byte ENTRY_HEADER_SIZE = 8;

    private final String path;
    private final ParseContext reader;

    /**
     * Initializes a new instance of the <see cref="FileParser"/> class.
     * @param stream The stream.
     */
    public FileParser(ByteStream stream) {
        // A null path is passed on to RecordFactory unchanged.
        this(stream, null);
    }

    /**
     * Initializes a new instance of the <see cref="FileParser"/> class.
     * @param stream The stream.
     * @param path The path.
     */
    public FileParser(ByteStream stream, String path) {
        this.path = path;

        // The single cursor used by readHeader and by every later read.
        this.reader = new FileStreamReader(stream);
    }

    /**
     * Parses the file.
     *
     * @return The parser results.
     */
    public ParsedFile parse() {
        FileHeader header = readHeader();

        if (!(header.isFormatA() || header.isFormatB())) {
            throw ExceptionFactory.createUnsupportedFileFormat("Unsupported file format.");
        }

        // The total size is compared as a 32-bit value: format A needs 42 and format B needs 27.
        // Any other value makes parse return null instead of throwing, so callers must handle
        // null.
        boolean valid = (header.isFormatA() && Casts.toLong(Long.valueOf(header.getTotalSize()), Casts.UINT32) == Casts.toLong(Long.valueOf(42L), Casts.UINT32)) ||
                (header.isFormatB() && Casts.toLong(Long.valueOf(header.getTotalSize()), Casts.UINT32) == Casts.toLong(Long.valueOf(27L), Casts.UINT32));
        if (!valid) {
            return null;
        }

        // Created after the header is read because it is built from the header's reader; the log
        // and entry readers share it.
        CachedDataStore hashes = new CachedDataStore(header.createReader());
        RunTable logs = readTransactionLog(header.getHistoryRoot(), header.getNodeCount(), hashes);
        TransactionEntryList blocks = readTransactionEntries(header.getRevisionRoot(), hashes);
        RecordFactory recordFactory = new RecordFactory(path, logs, hashes);
        FileNodeList objectStore =
                new ConditionalReader<>(recordFactory.getTypedNodeCreator(),
                        2).create(reader, header.getIndexRoot());
        FileNodeList baseStore =
                new ConditionalReader<>(recordFactory.getStorageTypeFactory(),
                        2).create(reader, header.getObjectRoot());
        return new ParsedFile(header, logs, blocks, baseStore, objectStore);
    }

    /**
     * Reads the header.
     *
     * @return The file header.
     */
    public FileHeader readHeader() {
        FileHeader header = new FileHeader();

        // Header fields are read strictly in sequence from offset 0, so the order of these calls
        // is the layout.
        reader.readUnsignedBits(0L, 0);
        header.setFileFormat(reader.getStream());
        header.setFileVersion(reader.getStream());
        header.setMinReaderVersion(reader.getStream());
        header.setWriterVersion(reader.getStream());

        header.setFileSize(reader.readInt64Le());
        header.setDataSize(reader.readInt64Le());
        header.setFileOffset(reader.readInt64Le());
        header.setTotalSize(reader.readInt64Le());

        header.setPrimaryRoot(reader.getRevisions());
        header.setSecondaryRoot(reader.getRevisions());
        header.setNodeCount(reader.readInt64Le());
        header.setRevision(reader.readInt64Le());

        header.setLastChangeCount(reader.readOffset());
        header.setTailRoot(reader.getRevisions());
        header.setReservedSize(reader.readInt64Le());

        header.setEncrypted(reader.readBoolean());
        header.setHasFileData(reader.readBoolean());

        header.setCompressed(reader.readBoolean());
        header.setReadOnly(reader.readBoolean());

        header.setGuidContext(reader.getStream());
        header.setContextId(reader.readInt64Le());

        header.setIndexRoot(reader.getFileHeader());
        header.setHistoryRoot(reader.getFileHeader());
        header.setObjectRoot(reader.getFileHeader());
        header.setRevisionRoot(reader.getFileHeader());

        header.setLastModifiedTime(reader.readOffset());

        header.setCreatedTime(reader.readOffset());
        header.setLastWriter(reader.getStream());
        header.setTransactionId(reader.readOffset());

        header.setDocumentGuid(reader.getStream());
        header.setLastSequence(reader.readInt64Le());
        header.setStateRoot(reader.getFileHeader());
        header.setTrailerRoot(reader.getFileHeader());

        header.setSequenceA(reader.readInt64Le());
        header.setSequenceB(reader.readInt64Le());
        header.setSequenceC(reader.readInt64Le());
        header.setSequenceD(reader.readInt64Le());

        // The 728 bytes that follow are kept raw as the header bytes.
        header.setHeaderBytes(reader.readBytesAt(728L));

        return header;
    }

    /**
     * Reads the transaction log.
     *
     * @param reference The reference.
     * @param nodeCount The count of list nodes.
     * @param hashes The hashes.
     * @return A sized object list.
     */
    public RunTable readTransactionLog(FileChunkReferenceSmall reference, long nodeCount, HashStore hashes) {
        RunTable logs = new RunTable();

        FileChunkReferenceSmall currentRef = reference;
        // Stops at a reference that is stp-only or empty, or once the marker count reaches
        // nodeCount; both counts are compared as 32-bit values.
        while (!currentRef.hasStpOnly() && !currentRef.isEmpty() && (Casts.toLong(logs.getMarkerCount(), Casts.UINT32) < Casts.toLong(nodeCount, Casts.UINT32))) {
            reader.readUnsignedBits(currentRef.getStpRef().getOffset(), 0);

            // For a chunk at offset 1000 with length 100, endPos is 1000 + 100 - 12 = 1088, so
            // entries are read only while the position plus 8 is no more than 1088.
            long endPos = (currentRef.getStpRef().getOffset()) +
                    ((currentRef.getCbRef().getLength()) - Casts.toUnsignedLong(LOG_HEADER_SIZE, Casts.BYTE));
            while ((reader.readUInt64() + Casts.toUnsignedLong(ENTRY_HEADER_SIZE, Casts.BYTE)) <= endPos &&
                    (Casts.toLong(logs.getMarkerCount(), Casts.UINT32) < Casts.toLong(nodeCount, Casts.UINT32))) {
                long propertyType = reader.readInt64Le();
                long value = reader.readInt64Le();

                // A type-1 entry holds a CRC over all entries read before it and is checked before
                // it is appended; a mismatch throws a corruption error.
                if (Casts.toLong(Long.valueOf(propertyType), Casts.UINT32) == 1L) {
                    if (!hashes.verifyChecksum(logs.toBytes(),
                            (value))) {
                        throw ExceptionFactory.createCorruptedWithMessage(
                                "The CRC value is not correct for the transaction log.");
                    }
                }

                logs.addEntry(
                        propertyType,
                        (value));
            }

            // The next chunk reference is read from wherever the entry loop left the cursor.
            currentRef = reader.getFileHeader();
        }

        return logs;
    }

    /**
     * Reads the revision entry list.
     *
     * @param reference The reference.
     * @param hashes The hashes.
     * @return Enumerable data.
     */
    public TransactionEntryList readTransactionEntries(FileChunkReferenceSmall reference, HashStore hashes) {
        TransactionEntryList revisionEntries = new TransactionEntryList();

        // Measured once, because getStreamLength moves the cursor and puts it back.
        long streamLength = getStreamLength();
        FileChunkReferenceSmall currentRef = reference;
        while (!currentRef.hasStpOnly() && !currentRef.isEmpty()) {
            reader.readUnsignedBits(currentRef.getStpRef().getOffset(), 0);
            // Each chunk begins with its CRC followed by the reference to the next chunk.
            long crc = reader.readInt64Le();
            FileChunkReferenceSmall nextRef = reader.getFileHeader();

            long chunkSize = currentRef.getCbRef().getLength();
            long position = reader.readUInt64();
            // A bad chunk ends the walk quietly and returns the entries gathered so far. For
            // example, with a stream of 500 bytes, a position of 480 and a chunk size of 40, the
            // 24-byte body exceeds the 20 bytes left.
            if (chunkSize < 16L || position < 0L || position > streamLength
                    || (chunkSize - 16L) > (streamLength - position)) {
                return revisionEntries;
            }

            byte[] buffer = reader.readBytesAt((chunkSize - 16L));
            // A CRC mismatch also returns the partial list instead of throwing.
            if (!hashes.verifyChecksum(buffer, crc)) {
                return revisionEntries;
            }

            // Seeks back to the start of the body just checked so it can be read again as 16-byte
            // pointers; a 64-byte chunk gives (64 - 16) / 16 = 3 pointers.
            reader.readUnsignedBits((currentRef.getStpRef().getOffset()) + 16L, 0);

            List<FileChunkReferenceLarge> ptrs = new List<FileChunkReferenceLarge>();
            for (long i = 0; i < ((currentRef.getCbRef().getLength() - 16L) / 16L); i++) {
                ptrs.addItem(reader.getRevisionList());
            }

            TransactionEntry entry = new TransactionEntry(crc, nextRef, ptrs);
            revisionEntries.addItem(entry);

            // getNext returns the nextRef read above, so the walk follows the chain stored in the
            // file.
            currentRef = entry.getNext();
        }

        return revisionEntries;
    }

    /**
     * Saves the position, seeks with origin 2, reads the position there as the length and seeks
     * back, so callers see no change to the cursor.
     */
    private long getStreamLength() {
        long position = reader.readUInt64();
        reader.readUnsignedBits(0L, 2);
        long length = reader.readUInt64();
        reader.readUnsignedBits(position, 0);
        return length;
    }
}
