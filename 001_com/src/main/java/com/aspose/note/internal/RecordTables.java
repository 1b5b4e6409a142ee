/*
 * Holds the tables that RecordWriter fills while serializing: revision entries and store reference
 * info keyed by handle, a list of data blocks, a reference counter and offsets for each handle.
 * The interface getters expose them under other names: getValueMap returns the entries and
 * getFormatMap returns the store references. getFlagMap reads the counter's counts, so increments
 * made through getIndex appear there.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.List;

class RecordTables implements IStyleTables {
    /**
     * Keyed by object handle; RecordWriter replaces an entry when the same handle is written
     * again.
     */
    private IGenericDictionary<ObjectHandle, RevisionEntry> entries;
    private IGenericDictionary<ObjectHandle, StoreReferenceInfo> names;
    private IGenericCollection<FileDataBlock> blobs;
    private ReferenceCounter index;
    private IGenericDictionary<ObjectHandle, Long> offsets;

    public RecordTables() {
        setEntries(new Dictionary<ObjectHandle, RevisionEntry>());
        setNames(new Dictionary<ObjectHandle, StoreReferenceInfo>());
        // Only the blobs collection has a public setter; the other tables are fixed after
        // construction.
        setBlobs(new List<FileDataBlock>());
        setIndex(new ReferenceCounter());
        setOffsets(new Dictionary<ObjectHandle, Long>());
    }

    @Override
    public IGenericDictionary<ObjectHandle, RevisionEntry> getValueMap() {
        return this.entries;
    }

    private void setEntries(IGenericDictionary<ObjectHandle, RevisionEntry> value) {
        this.entries = value;
    }

    @Override
    public IGenericDictionary<ObjectHandle, StoreReferenceInfo> getFormatMap() {
        return this.names;
    }

    private void setNames(IGenericDictionary<ObjectHandle, StoreReferenceInfo> value) {
        this.names = value;
    }

    public IGenericCollection<FileDataBlock> getBlobs() {
        return this.blobs;
    }

    public void setBlobs(IGenericCollection<FileDataBlock> value) {
        this.blobs = value;
    }

    public ReferenceCounter getIndex() {
        return this.index;
    }

    private void setIndex(ReferenceCounter value) {
        this.index = value;
    }

    @Override
    public IGenericDictionary<ObjectHandle, Byte> getFlagMap() {
        // Not a separate map but the counter's own counts, so it stays in step with every
        // increment.
        return this.getIndex().getCounts();
    }

    @Override
    public IGenericDictionary<ObjectHandle, Long> getOffsetMap() {
        return this.offsets;
    }

    private void setOffsets(IGenericDictionary<ObjectHandle, Long> value) {
        this.offsets = value;
    }
}
