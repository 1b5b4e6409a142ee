package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.KeyValuePair;

/**
 * Gives each object, known by its file reference and type id, one handle. The first type put for a
 * reference takes the reference's own guid and index; any further type for the same reference gets
 * a new handle. A child reference is resolved through the type graph: the child's type must list
 * the parent's type among its parents.
 */
class RevisionIdMap implements ObjectIdRegistry {
    private final ObjectIdMap graph;
    private final IGenericDictionary<FileReference, Dictionary<Long, ObjectHandle>> handles = new Dictionary<>();

    public RevisionIdMap(ObjectIdMap graph) {
        this.graph = graph;
    }

    @Override
    public void put(FileReference reference, long typeId) {
        if (!handles.containsKey(reference)) {
            handles.set_Item(reference, new Dictionary<Long, ObjectHandle>());
        }

        Dictionary<Long, ObjectHandle> byType = handles.get_Item(reference);
        // A repeated put for the same reference and type keeps the handle it already has.
        if (byType.containsKey(typeId)) {
            return;
        }

        // An empty byType means this is the first type seen for the reference, so only that type
        // reuses the reference's guid and index.
        byType.set_Item(typeId, byType.size() == 0
                ? new ObjectHandle(reference.getGuid().copy(), reference.getIndex())
                : ObjectHandle.createNew());
    }

    /**
     * Null when the object was never put.
     */
    @Override
    public ObjectHandle resolveId(Pair<FileReference, Long> oid) {
        if (oid == null || !handles.containsKey(oid.getFirst())) {
            return null;
        }

        Dictionary<Long, ObjectHandle> byType = handles.get_Item(oid.getFirst());
        return byType.containsKey(oid.getSecond()) ? byType.get_Item(oid.getSecond()) : null;
    }

    /**
     * Null when the child was never put under a type the graph allows below parentTypeId.
     */
    @Override
    public ObjectHandle getOrCreate(FileReference child, long parentTypeId) {
        if (!handles.containsKey(child)) {
            return null;
        }

        IGenericDictionary<Long, TypedCollection<Long>> parentsByType = graph.getForwardMap();
        // When several types qualify, the first one in the dictionary's iteration order wins.
        for (KeyValuePair<Long, ObjectHandle> entry : handles.get_Item(child)) {
            if (parentsByType.containsKey(entry.getKey()) && parentsByType.get_Item(entry.getKey()).containsItem(parentTypeId)) {
                return entry.getValue();
            }
        }

        return null;
    }
}
