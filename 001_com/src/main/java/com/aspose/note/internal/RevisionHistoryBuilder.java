package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

/**
 * Builds a stream of revisions to a OneNote file.
 */
class RevisionHistoryBuilder {
    /**
     * The default store is always a RecordTables, which the cast in createReader relies on.
     */
    private final IStyleTables store;
    private final OrderedMap<ByteArrayWrapper2, OrderedMap<ObjectHandle, IStyleTables>> storeMap;
    private final List<FileDataBlock> entries;
    private FileIdentity identity;

    /**
     * Initializes a new instance of the <see cref="RevisionHistoryBuilder"/> class.
     * @param context The context.
     */
    public RevisionHistoryBuilder(FileIdentity context) {
        store = new RecordTables();
        storeMap = new OrderedMap<ByteArrayWrapper2, OrderedMap<ObjectHandle, IStyleTables>>();
        entries = new List<FileDataBlock>();

        setIdentity(context);
    }

    /**
     * Gets the session identity.
     * @return FileIdentity.
     */
    public FileIdentity getIdentity() {
        return this.identity;
    }

    private void setIdentity(FileIdentity value) {
        this.identity = value;
    }

    /**
     * Create the <see cref="RecordWriter"/>
     *
     * @return The <see cref="RecordWriter"/>.
     */
    public RecordWriter createReader() {
        return new RecordWriter((RecordTables) store, getIdentity());
    }

    /**
     * Gets or create the <see cref="RecordWriter"/>
     *
     * @param guid The GUID.
     * @param sourceId The source identifier.
     * @return The <see cref="RecordWriter"/>.
     */
    public RecordWriter getOrCreateReader(ByteArrayWrapper2 guid, ObjectHandle sourceId) {
        // Creates the inner map on the first use of a guid, then one RecordTables on the first use
        // of a source id. Later calls with the same pair reuse those tables and only wrap them in
        // a new writer.
        if (!storeMap.containsKey(guid.copy())) {
            storeMap.add(guid.copy(), new OrderedMap<ObjectHandle, IStyleTables>());
        }
        if (!storeMap.getByKey(guid.copy()).containsKey(sourceId)) {
            RecordTables reader = new RecordTables();
            // Every table is given the builder's entries list, the same list that build() passes
            // on.
            reader.setBlobs(entries);
            storeMap.getByKey(guid.copy()).add(sourceId, reader);
        }
        return new RecordWriter((RecordTables) storeMap.getByKey(guid.copy()).getByKey(sourceId),
                getIdentity());
    }

    /**
     * Builds the <see cref="RevisionHistory"/>.
     * @return The <see cref="RevisionHistory"/>.
     */
    public RevisionHistory build() {
        // Passes the builder's own collections, so tables added later through getOrCreateReader
        // also appear in the returned history.
        return new RevisionHistory(getIdentity(), store, storeMap, entries);
    }
}
