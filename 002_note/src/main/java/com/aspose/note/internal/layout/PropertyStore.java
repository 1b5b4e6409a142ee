/*
 * Holds one set of serialization maps: stored entries, pending page entries, shared file
 * descriptors, size values by id, data blocks and a reference counter whose counts serve as flags.
 * The entries dictionary and the data block collection can be supplied from outside, which
 * PropertyCache uses to share them between stores. The other maps belong to each store alone.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.ObjectSpaceObjectReference;
import com.aspose.note.internal.binformat.SharedFileReference;
import com.aspose.note.internal.records2.RevisionMaps;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.List;

public class PropertyStore implements RevisionMaps {
    private IGenericDictionary<ObjectId, ContentNodeInfo> entries;
    private IGenericDictionary<ObjectId, ContentNodeInfo> pendingEntries;
    private IGenericDictionary<ObjectId, SharedFileReference> objectRecords;
    private IGenericCollection<ObjectSpaceObjectReference> dataBlocks;
    private ReferenceCounter keyTracker;
    private IGenericDictionary<ObjectId, Long> offsets;

    public PropertyStore() {
        this(new Dictionary<>());
    }

    /**
     * The dictionary is stored as given, without a copy, so stores built on the same dictionary
     * see each other's entries.
     */
    public PropertyStore(IGenericDictionary<ObjectId, ContentNodeInfo> entries) {
        setEntries(entries);
        setPendingEntries(new Dictionary<>());
        setObjectRecords(new Dictionary<>());
        setDataBlocks(new List<>());
        setKeyTracker(new ReferenceCounter());
        setOffsets(new Dictionary<>());
    }

    public IGenericDictionary<ObjectId, ContentNodeInfo> getEntries() {
        return entries;
    }

    private void setEntries(IGenericDictionary<ObjectId, ContentNodeInfo> entries) {
        this.entries = entries;
    }

    @Override
    public IGenericDictionary<ObjectId, ContentNodeInfo> getPages() {
        return pendingEntries;
    }

    private void setPendingEntries(IGenericDictionary<ObjectId, ContentNodeInfo> pendingEntries) {
        this.pendingEntries = pendingEntries;
    }

    @Override
    public IGenericDictionary<ObjectId, SharedFileReference> getDescriptors() {
        return objectRecords;
    }

    private void setObjectRecords(IGenericDictionary<ObjectId, SharedFileReference> objectRecords) {
        this.objectRecords = objectRecords;
    }

    public IGenericCollection<ObjectSpaceObjectReference> getDataBlocks() {
        return dataBlocks;
    }

    public void setDataBlocks(IGenericCollection<ObjectSpaceObjectReference> dataBlocks) {
        // Replaces the list the constructor created; PropertyCache passes one list to every
        // per-object store.
        this.dataBlocks = dataBlocks;
    }

    public ReferenceCounter getKeyTracker() {
        return keyTracker;
    }

    private void setKeyTracker(ReferenceCounter keyTracker) {
        this.keyTracker = keyTracker;
    }

    @Override
    public IGenericDictionary<ObjectId, Byte> getFlags() {
        // Read from the reference counter rather than kept as a separate map.
        return getKeyTracker().getCounts();
    }

    @Override
    public IGenericDictionary<ObjectId, Long> getSizes() {
        // Holds the values ObjectWriter.putOffset records for each object id.
        return offsets;
    }

    private void setOffsets(IGenericDictionary<ObjectId, Long> offsets) {
        this.offsets = offsets;
    }
}
