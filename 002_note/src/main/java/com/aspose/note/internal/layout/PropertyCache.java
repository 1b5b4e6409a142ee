/*
 * Hands out ObjectWriters over PropertyStores: one default store, plus a store for each object id
 * under each owner guid, created on first request. The stores of one owner share a single entries
 * dictionary, and all per-object stores share one data block list. createPackage passes the
 * default store, the per-owner stores and that list on for export.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.ObjectSpaceObjectReference;
import com.aspose.note.internal.layout4.ExportModel;
import com.aspose.note.internal.records2.RevisionMaps;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.store.ObjectHeader;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.List;

public class PropertyCache {
    private final RevisionMaps defaultStore;
    private final OrderedDictionary<Guid, OrderedDictionary<ObjectId, RevisionMaps>> storesByOwner;
    private final OrderedDictionary<Guid, IGenericDictionary<ObjectId, ContentNodeInfo>> entriesByOwner;
    private final List<ObjectSpaceObjectReference> dataBlocks;
    private ObjectHeader context;

    public PropertyCache(ObjectHeader context) {
        defaultStore = new PropertyStore();
        storesByOwner = new OrderedDictionary<>();
        entriesByOwner = new OrderedDictionary<>();
        dataBlocks = new List<>();
        setContext(context);
    }

    public ObjectHeader getContext() {
        return this.context;
    }

    private void setContext(ObjectHeader context) {
        this.context = context;
    }

    public ObjectWriter createWriter() {
        // The default store keeps the data block list its own constructor created, so blobs
        // written through this writer do not reach dataBlocks.
        return new ObjectWriter((PropertyStore)defaultStore, getContext());
    }

    public ObjectWriter getWriter(Guid ownerId, ObjectId objectId) {
        // The first request for an owner sets up both its store map and its entries dictionary, so
        // the two maps gain owners together.
        if(!storesByOwner.containsKey(ownerId.copy())) {
            storesByOwner.add(ownerId.copy(), new OrderedDictionary<>());
            entriesByOwner.add(ownerId.copy(), new Dictionary<>());
        }

        if(!storesByOwner.get(ownerId.copy()).containsKey(objectId)) {
            // Each new store works on the owner's shared entries dictionary, so an entry written
            // for one object id is what a writer for another object id of the same owner compares
            // against.
            PropertyStore store = new PropertyStore(entriesByOwner.get(ownerId));
            store.setDataBlocks(dataBlocks);
            storesByOwner.get(ownerId.copy()).add(objectId, store);
        }

        return new ObjectWriter((PropertyStore)storesByOwner.get(ownerId).get(objectId), getContext());
    }

    public ExportModel createPackage() {
        return new ExportModel(getContext(), defaultStore, storesByOwner, dataBlocks);
    }
}
