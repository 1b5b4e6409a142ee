/*
 * Reads a file's fixed header and, for the two accepted format code pairs, builds the parts of a
 * ChunkDescriptor. The transaction log chain becomes a ChunkTable, the free chunk list chain
 * becomes an Index, and two root node lists are parsed through a NodeFactory built on that table.
 * All steps share one TypedReader and seek to an absolute offset before they read. readRoot fixes
 * the order: the legacy flag is set before the log is read, and the table exists before the
 * factory that passes it to the list parsers.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.DigestProvider;
import com.aspose.note.internal.layout.DigestCache;
import com.aspose.note.internal.layout.ExceptionFactory;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.typed.TypedReaderImpl;
import com.aspose.note.internal.records.RecordList;
import com.aspose.note.internal.binformat.ChunkDescriptor;
import com.aspose.note.internal.binformat.ChunkTable;
import com.aspose.note.internal.binformat.CbChunkReference;
import com.aspose.note.internal.binformat.FileState;
import com.aspose.note.internal.binformat.Index;
import com.aspose.note.internal.binformat.ChunkEntry;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.io.DataSource;
import com.aspose.note.system.collections.Generic.List;

public class FileLoader {
    /**
     * The number of bytes at the end of each log fragment that are kept out of entry reading; the
     * entry loop stops this far before the fragment's end.
     */
    private static final byte DATA_HEADER_SIZE = 12;

    /**
     * The size of one log entry: a 32-bit handle followed by a 32-bit CRC.
     */
    private static final byte ENTRY_HEADER_SIZE = 8;

    private final String fileName;

    private final TypedReader reader;

    /**
     * True only for TOC files. readRevisionStore reads this field, so readRoot sets it before
     * calling that method.
     */
    private boolean legacyFormat;

    public FileLoader(DataSource stream) {
        this(stream, null);
    }

    public FileLoader(DataSource stream, String fileName) {
        this.fileName = fileName;
        reader = new TypedReaderImpl(stream);
    }

    /**
     * Returns null for a file whose codes match neither accepted pair. The exception is a file
     * whose last writer code equals ONENOTE_2007_CODE_VERSION, which throws an unsupported-format
     * exception instead.
     */
    public final ChunkDescriptor readRoot() {
        FileState header = readHeader();

        if (((header.isSectionFile() && header.getOldestCodeThatMayReadThisFile() == FileState.SECTION_FILE_CODE_VERSION)
                || (header.isTocFile() && header.getOldestCodeThatMayReadThisFile() == FileState.TOC_FILE_CODE_VERSION))) {
            legacyFormat = header.isTocFile();

            DigestCache checker = new DigestCache(header.createReader());

            ChunkTable document = readRevisionStore(header.getTransactionLog(), header.getTransactionsInLog(), checker);
            Index manifest = readRevisionManifest(header.getFreeChunkList(), checker);
            NodeParserFactory context = new NodeFactory(fileName, document, checker);

            // The hashed chunk list becomes the body of the returned descriptor and the file node
            // list root becomes its nodes.
            RecordList body = new ChunkReferenceReader<RecordList>(context.createExtendedNodeListParser(), 2)
                    .parse(reader, header.getHashedChunkList());
            RecordList nodes = new ChunkReferenceReader<RecordList>(context.createScopeResolver(), 2)
                    .parse(reader, header.getFileNodeListRoot());
            return new ChunkDescriptor(header, document, manifest, nodes, body);
        }

        if (header.getLastCodeThatWroteToThisFile() == FileState.ONENOTE_2007_CODE_VERSION) {
            throw ExceptionFactory.newUnsupportedFormat("OneNote 2007 file format is not supported.", 1);
        }

        return null;
    }

    /**
     * Fields are read in their stored order starting at offset 0, so adding, dropping or resizing
     * any one read shifts every field after it. The final 728 bytes are kept raw.
     */
    public final FileState readHeader() {
        reader.seekRelative(Casts.changeType(Integer.valueOf(0), Casts.INT32), 0);
        FileState header = new FileState();
        header.setFileType(reader.readGuid().getValue());
        header.setFileId(reader.readGuid().getValue());
        header.setLegacyFileVersion(reader.readGuid().getValue());
        header.setFileFormat(reader.readGuid().getValue());
        header.setLastCodeThatWroteToThisFile(reader.readUInt64());
        header.setOldestCodeThatHasWrittenToThisFile(reader.readUInt64());
        header.setNewestCodeThatHasWrittenToThisFile(reader.readUInt64());
        header.setOldestCodeThatMayReadThisFile(reader.readUInt64());
        header.setLegacyFreeChunkList(reader.readRange());
        header.setLegacyTransactionLog(reader.readRange());
        header.setTransactionsInLog(reader.readUInt64());
        header.setLegacyExpectedFileLength(reader.readUInt64());
        header.setPlaceholder(reader.readLong());
        header.setLegacyFileNodeListRoot(reader.readRange());
        header.setLegacyFreeSpaceInFreeChunkList(reader.readUInt64());
        header.setNeedsDefrag(reader.readBoolean());
        header.setRepairedFile(reader.readBoolean());
        header.setNeedsGarbageCollect(reader.readBoolean());
        header.setHasNoEmbeddedFileObjects(reader.readBoolean());
        header.setAncestor(reader.readGuid().getValue());
        header.setCrcName(reader.readUInt64());
        header.setHashedChunkList(reader.readFileChunk());
        header.setTransactionLog(reader.readFileChunk());
        header.setFileNodeListRoot(reader.readFileChunk());
        header.setFreeChunkList(reader.readFileChunk());
        header.setExpectedFileLength(reader.readLong());
        header.setFreeSpaceInFreeChunkList(reader.readLong());
        header.setFileVersion(reader.readGuid().getValue());
        header.setFileVersionGeneration(reader.readLong());
        header.setDenyReadFileVersion(reader.readGuid().getValue());
        header.setDebugLogFlags(reader.readUInt64());
        header.setDebugLog(reader.readFileChunk());
        header.setAllocVerificationFreeChunkList(reader.readFileChunk());
        header.setBuildNumberCreated(reader.readUInt64());
        header.setBuildNumberLastWroteToThisFile(reader.readUInt64());
        header.setBuildNumberOldestWritten(reader.readUInt64());
        header.setBuildNumberNewestWritten(reader.readUInt64());
        header.setPayload(reader.readBytes(728));
        return header;
    }

    /**
     * Adds each 8-byte entry of the fragment chain to the table. It stops when the table's count
     * reaches revisionCount, compared as unsigned 32-bit values, or when a nil or empty next
     * reference ends the chain.
     */
    public final ChunkTable readRevisionStore(CbChunkReference header, long revisionCount, DigestProvider checker) {
        ChunkTable document = new ChunkTable();

        MemoryStream buffer = new MemoryStream();
        try {
            boolean skipPendingEntry = false;
            // Holds the previous entry's bytes. Each pass appends them to buffer before reading
            // the next entry, so the empty starting value appends nothing on the first pass.
            byte[] chunk = new byte[]{};
            CbChunkReference current = header;

            while (!current.isNil() && !current.isEmpty()) {
                if ((document.getCount() & 0xFFFFFFFFL) >= (revisionCount & 0xFFFFFFFFL)) {
                    break;
                }

                reader.seekRelative(current.getOffset().getValue(), 0);

                // Example: a fragment at offset 1000 with length 60 gives limit 1048. Entries then
                // start at 1000 through 1040, six in all, and the next reference is read at 1048.
                long limit = current.getOffset().getValue() + current.getCb().getLength() - Casts.changeType(DATA_HEADER_SIZE, Casts.BYTE);
                boolean endsWithCrc = false;

                while (reader.getPosition() + Casts.changeType(ENTRY_HEADER_SIZE, Casts.BYTE) <= limit &&
                        (document.getCount() & 0xFFFFFFFFL) < (revisionCount & 0xFFFFFFFFL)) {
                    if (!skipPendingEntry) {
                        buffer.write(chunk, 0, chunk.length);
                    }
                    skipPendingEntry = false;
                    endsWithCrc = false;

                    chunk = reader.readBytes(Casts.changeType(Integer.valueOf(ENTRY_HEADER_SIZE), Casts.INT32));

                    long handle = BinaryUtil.toUInt32(chunk, 0);
                    long crc = BinaryUtil.toUInt32(chunk, 4);

                    // Handle 1 marks a CRC entry. Its CRC is checked against everything buffered
                    // so far, which is every earlier entry that was not skipped; the entry itself
                    // is not included, because its bytes are written only on the next pass.
                    if ((handle & 0xFFFFFFFFL) == 1L) {
                        endsWithCrc = true;
                        if (!checker.verifyChecksum(buffer.getBuffer(), 0, (int) buffer.getLength(), crc)) {
                            throw ExceptionFactory.newFileCorrupted("The CRC value is not correct for the transaction log.");
                        }
                    }

                    document.addEntry(handle, crc);
                }

                // in the legacy format a CRC entry that ends a fragment is left out of the checksummed data
                if (legacyFormat && endsWithCrc) {
                    skipPendingEntry = true;
                }

                // If the entry loop stopped on the count rather than the limit, this reads from a
                // position before the limit, but the outer count check then ends the walk.
                current = reader.readFileChunk();
            }
        } finally {
            if (buffer != null) {
                buffer.dispose();
            }
        }

        return document;
    }

    /**
     * Follows a fragment chain in which each fragment holds an unsigned 64-bit hash, a next
     * reference and then data. A fragment whose data fails the hash check ends the walk without an
     * exception, and the entries read so far are returned.
     */
    public final Index readRevisionManifest(CbChunkReference header, DigestProvider checker) {
        Index result = new Index();

        CbChunkReference current = header;

        while (!current.isNil() && !current.isEmpty()) {
            reader.seekRelative(current.getOffset().getValue(), 0);
            long hash = reader.readUInt64();
            CbChunkReference next = reader.readFileChunk();
            if (!checker.verifyChecksum(reader.readBytes(current.getCb().getLength() - 16), hash)) {
                break;
            }

            // Seeks back because the checksum read moved the position past the data.
            reader.seekRelative(current.getOffset().getValue() + 16, 0);

            List items = new List<>();
            // Reads one extent per 16 bytes after the first 16. A fragment of length 80 yields 4,
            // and a remainder under 16 is dropped by integer division.
            for (long i = 0; i < ((current.getCb().getLength() - 16) / 16); i += 1) {
                items.addItem(reader.readExtent());
            }

            ChunkEntry entry = new ChunkEntry(hash, next, items);
            result.addItem(entry);

            current = entry.getChild();
        }

        return result;
    }
}
