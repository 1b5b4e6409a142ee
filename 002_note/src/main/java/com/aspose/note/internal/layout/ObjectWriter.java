/*
 * Records serialized objects into one PropertyStore. putEntry stores a property list and its
 * handle lists under an object id, putOffset records a size value, and putBlob registers a shared
 * file reference with a data block. putEntry and putOffset also update the store's reference
 * counter, whose counts the store exposes as its flags.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.ObjectSpaceObjectId;
import com.aspose.note.internal.binformat.ObjectSpaceObjectReference;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.binformat.SharedFileReference;
import com.aspose.note.internal.runtime.UniqueId;
import com.aspose.note.internal.store.ObjectHeader;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

public class ObjectWriter {
    private final PropertyStore store;
    private ObjectHeader context;

    private static List<Long> ignoredIds;
    static {
        ignoredIds = new List<>();
        ignoredIds.addItem(NodeTypeIds.REVISION_META_DATA);
        ignoredIds.addItem(NodeTypeIds.PAGE_META_DATA);
        ignoredIds.addItem(NodeTypeIds.PAGE_MANIFEST_NODE);
    }

    public ObjectWriter(PropertyStore store, ObjectHeader context) {
        this.store = store;
        setContext(context);
    }

    public ObjectHeader getContext() {
        return context;
    }

    private void setContext(ObjectHeader context) {
        this.context = context;
    }

    /**
     * The shorter overloads pass null for the handle lists they leave out, so entries written
     * through them hold null in those slots.
     */
    public void putEntry(PropertyList props, ObjectId objectId, long objectTypeId) {
        putEntry(props, objectId, objectTypeId, (IGenericList<ObjectId>)null);
    }

    public void putEntry(PropertyList props, ObjectId objectId, long objectTypeId, IGenericList<ObjectId> childIds) {
        putEntry(props, objectId, objectTypeId, childIds, null);
    }

    public void putEntry(PropertyList props, ObjectId objectId, long objectTypeId, IGenericList<ObjectId> childIds, IGenericList<ObjectId> trailingIds) {
        putEntry(props, objectId, objectTypeId, childIds, trailingIds, null);
    }

    /**
     * An existing entry is compared with the new one, its property list by PropertyList.areEqual
     * and each handle list by CollectionHelper.sameItems. A mismatch in any of them, or no stored
     * entry for the id, causes a rewrite.
     */
    public void putEntry(PropertyList props, ObjectId objectId, long objectTypeId, IGenericList<ObjectId> childIds, IGenericList<ObjectId> trailingIds, IGenericList<ObjectId> branchIds) {
        // the listed type ids are always rewritten; others only when they changed
        if (ignoredIds.containsItem(objectTypeId)
                || !store.getEntries().containsKey(objectId)
                || !PropertyList.areEqual(store.getEntries().get_Item(objectId).getOwner(), props)
                || !CollectionHelper.sameItems(store.getEntries().get_Item(objectId).getChildHandles(),
                childIds) || !CollectionHelper.sameItems(store.getEntries().get_Item(objectId).getBranchHandles(), trailingIds)
                || !CollectionHelper.sameItems(store.getEntries().get_Item(objectId).getTrailingHandles(), branchIds)) {
            // A new or changed entry goes into both the pending pages map and the entries map
            // under the same id, replacing any earlier entry in each.
            ContentNodeInfo entry = new ContentNodeInfo(objectId, props, objectTypeId, null, childIds, trailingIds, branchIds);
            store.getPages().set_Item(objectId, entry);
            store.getEntries().set_Item(objectId, entry);
        }

        // The child ids go to the reference counter on every call, including when the stored entry
        // is kept unchanged.
        store.getKeyTracker().incrementAll(childIds);
    }

    public void putOffset(ObjectId objectId, long contextId) {
        // Overwrites any earlier value for the id, and the id itself also gets a reference count
        // increment.
        store.getSizes().set_Item(objectId, contextId);
        store.getKeyTracker().increment(objectId);
    }

    public void putBlob(ObjectId date, long time, String data, byte[] tag) {
        // Each blob gets a freshly generated object id. The given id keys the shared file
        // reference, and the tag travels with the new id into the data blocks.
        ObjectSpaceObjectId objectId = new ObjectSpaceObjectId(UniqueId.newId());
        store.getDescriptors().set_Item(date, new SharedFileReference(date, time, objectId, data));
        ObjectSpaceObjectReference blob = new ObjectSpaceObjectReference(objectId, tag);
        store.getDataBlocks().addItem(blob);
    }
}
