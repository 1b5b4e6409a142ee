/*
 * Turns a document context into a ParsedFile that FileWriter can lay out. load registers a
 * 1024-byte chunk at offset 0 of the parts store, asks the subclass for the base store, builds the
 * object store from the context settings and a transaction log from the id map, and then builds a
 * header from all three. The header's chunk references come from successive parts-store allocate
 * calls. The parts store's total size after those calls becomes the header's last-modified time,
 * which FileWriter uses as the output buffer length. So the opening reservation and the order of
 * the allocations decide every offset in the result.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.KeyValuePair;

import java.util.Iterator;

abstract class FileLoaderBase {
    protected abstract IDocumentContext getContext();

    /**
     * Loads this instance.
     *
     * @return The <see cref="ParsedFile"/>.
     */
    public ParsedFile load() {
        // initialize parts store
        getContext().getParts().addChunk(0L, 1024L);

        // Built before the header because createHeader reads the size of this list's first
        // fragment.
        FileNodeList baseStore = createStore();
        FileNodeList objectStore = getContext().getSettings().build();
        // The log must exist before createHeader, which takes its marker count and byte size.
        RunTable logs = buildTransactionLog();
        TransactionEntryList blocks = new TransactionEntryList();

        // The list of transaction entries stays empty here, so no allocation is made for it.
        FileHeader header = createHeader(logs, baseStore, objectStore);

        return new ParsedFile(header, logs, blocks, baseStore, objectStore);
    }

    /**
     * Creates the store.
     *
     * @return The <see cref="FileNodeList"/>.
     */
    protected abstract FileNodeList createStore();

    /**
     * Create the file header.
     *
     * @param logs The logs.
     * @param baseStore The base store.
     * @param objectStore The object store.
     * @return The <see cref="FileHeader"/>.
     */
    private FileHeader createHeader(RunTable logs, FileNodeList baseStore, FileNodeList objectStore) {
        FileHeader header = new FileHeader();

        // These four ids go into the same header fields that FileIdentity(FileHeader) reads them
        // back from, so a session survives a load and parse round trip.
        header.setFileFormat(getContext().getSession().getFileId().copy());
        header.setFileVersion(getContext().getSession().getInstanceId().copy());
        header.setMinReaderVersion(getContext().getSession().getContentId().copy());
        header.setWriterVersion(getContext().getSession().getDocumentId().copy());

        // The session sequence fills all four size fields; FileIdentity(FileHeader) takes it back
        // from the total size.
        header.setFileSize(getContext().getSession().getSequence());
        header.setDataSize(getContext().getSession().getSequence());
        header.setFileOffset(getContext().getSession().getSequence());
        header.setTotalSize(getContext().getSession().getSequence());

        header.setPrimaryRoot(FileChunkReference64.zeroValue());
        header.setSecondaryRoot(FileChunkReference64.maxValue());
        // FileParser.readTransactionLog stops once it reaches this many markers, so this value
        // bounds how much of the log is read back.
        header.setNodeCount(logs.getMarkerCount());

        header.setRevision(0L);
        header.setLastChangeCount(0L);
        header.setTailRoot(FileChunkReference64.maxValue());

        header.setReservedSize(0L);
        header.setEncrypted(false);
        header.setHasFileData(false);
        header.setCompressed(false);
        header.setReadOnly(false);

        header.setGuidContext(ByteArrayWrapper2.EMPTY.copy());
        header.setContextId(0L);

        // Both lists must have at least one fragment; each gets a chunk of its first fragment's size.
        // A size of 0 in the index list yields a zero reference instead of an allocation.
        FileNodeListEntry call = objectStore.getItems().get_Item(0);
        long indexRootOffset = call.getSize();
        header.setIndexRoot(indexRootOffset != 0L
                ? new FileChunkReferenceSmall(getContext().getParts().allocate((indexRootOffset)), (indexRootOffset))
                : FileChunkReferenceSmall.zeroValue());

        // The history chunk is the log's byte size plus 16, kept to 32 bits; a log of 40 bytes
        // gets a 56-byte chunk.
        long transactionLogOffset = Casts.toLong(Casts.toLong(logs.getSize(), Casts.UINT32) + 16L, Casts.UINT32);
        header.setHistoryRoot(new FileChunkReferenceSmall(getContext().getParts().allocate(Casts.toUnsignedLong(Long.valueOf(transactionLogOffset), Casts.UINT32)),
                (transactionLogOffset)));

        FileNodeListEntry result = baseStore.getItems().get_Item(0);
        // Unlike the index root, the object root is allocated even when the first fragment's size
        // is 0.
        long objectRootOffset = result.getSize();
        header.setObjectRoot(new FileChunkReferenceSmall(getContext().getParts().allocate(Casts.toUnsignedLong(Long.valueOf(objectRootOffset), Casts.UINT32)),
                (objectRootOffset)));

        header.setRevisionRoot(FileChunkReferenceSmall.maxValue());

        // This must follow the three allocate calls, because FileWriter sizes its whole buffer
        // from this value.
        header.setLastModifiedTime(getContext().getParts().getTotalSize());
        header.setCreatedTime(0L);
        header.setLastWriter(new ByteArrayWrapper2("ca91a9af-f6fb-4864-9800-371f4387a2fe"));
        header.setTransactionId(24L);

        header.setDocumentGuid(new ByteArrayWrapper2("7358f53e-59bd-4cfb-8c6d-7c33bd50c081"));

        header.setLastSequence(0L);
        header.setStateRoot(FileChunkReferenceSmall.zeroValue());
        header.setTrailerRoot(FileChunkReferenceSmall.zeroValue());

        header.setSequenceA(262218389L);
        header.setSequenceB(262218389L);
        header.setSequenceC(262218389L);
        header.setSequenceD(262218389L);

        return header;
    }

    /**
     * Builds the transaction log.
     *
     * @return The <see cref="RunTable"/>.
     */
    private RunTable buildTransactionLog() {
        RunTable logs = new RunTable();

        // Each id-map pair is appended and then followed by an entry of type 1 holding a CRC over
        // the log bytes so far, pair included. This is the same rule FileParser checks before it
        // appends a type-1 entry.
        Iterator iterator = getContext().getIdMap().iterator();
        while (iterator.hasNext()) {
            KeyValuePair entry = (KeyValuePair) iterator.next();

            logs.addEntry(((Long) entry.getKey()).longValue(), ((Long) entry.getValue()).longValue());

            byte[] bytes = logs.toBytes();
            logs.addEntry(1L, (getContext().getDataStore().computeCrc(bytes)));
        }

        return logs;
    }
}
