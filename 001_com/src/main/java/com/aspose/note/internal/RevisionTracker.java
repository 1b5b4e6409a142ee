/*
 * Tracks which revision context applies to the node most recently linked. link records parent
 * edges in two DisjointSet structures and resets per-node state, setValue notes the relevant
 * headers, and getCurrentId resolves an id while registering the active ObjectEntry2 with the
 * default collection. When a revision is pending, a RevisionMapping is stored under the linked
 * node, and its context is added to a ReverseWalker kept per mapping id in the property map. reset
 * clears mappings and rebuilds forward, while reverse and the handlers map persist across resets.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

class RevisionTracker implements IRevisionSession {
    /**
     * Not cleared by reset, so collections built in earlier passes stay reachable through
     * getPropertyMap.
     */
    private final IGenericDictionary<ObjectHandle, IRevisionCollection> handlers = (new Dictionary<ObjectHandle, IRevisionCollection>());
    /**
     * Keyed by the rootId current when the mapping was made; cleared by reset.
     */
    private final IGenericDictionary<ObjectHandle, RevisionMapping> entries = (new Dictionary<ObjectHandle, RevisionMapping>());
    /**
     * Created only in reset, so reset must run before the first link.
     */
    private DisjointSet<ObjectHandle> forward;
    private DisjointSet<ObjectHandle> reverse = (new DisjointSet<ObjectHandle>(ObjectHandle.EMPTY));
    private IRevisionCollection currentHandler;
    private ObjectHandle rootId;
    private RevisionEntry currentRecord;
    private boolean hasRevision;
    private ObjectHandle pendingId;
    private ObjectEntry2 currentContext;

    public RevisionTracker() {
        currentHandler = (new DependencyOrderSorter(reverse));
    }

    @Override
    public void reset() {
        entries.clear();
        forward = new DisjointSet<ObjectHandle>(ObjectHandle.EMPTY);
    }

    @Override
    public void link(ObjectHandle nodeId, ObjectHandle parent) {
        forward.link(nodeId, parent);
        reverse.link(nodeId, parent);
        rootId = nodeId;
        pendingId = null;
        currentRecord = null;
        hasRevision = false;
        // This fresh context for the new root is what getCurrentId adds, unless applyRecord
        // replaces it first.
        currentContext = (new ObjectEntry2(rootId));
    }

    @Override
    public void setValue(RevisionEntry header) {
        if (header.getFileNodeId() == 131140L) {
            currentRecord = header;
        }
        if (header.getFileNodeId() == 393227L) {
            pendingId = header.getParent();
        }
        if (ObjectHeader.isNodeType(header.getFileNodeId())) {
            hasRevision = true;
        }
    }

    @Override
    public ObjectHandle getCurrentId() {
        ObjectHandle handle = resolveId();
        // Runs after resolveId because resolving may swap currentContext for one built by
        // applyRecord.
        currentHandler.addItem(currentContext);
        return handle;
    }

    @Override
    public IGenericDictionary<ObjectHandle, IRevisionCollection> getPropertyMap() {
        return handlers;
    }

    @Override
    public IRevisionCollection getDefaultProperty() {
        return currentHandler;
    }

    private ObjectHandle resolveId() {
        RevisionMapping mapping = resolveRevision();
        if (mapping == null) {
            // walk up to the topmost ancestor
            ObjectHandle id = rootId;
            ObjectHandle parentId;
            // If find(C) gives B, find(B) gives A and find(A) gives EMPTY, the climb from C
            // returns A.
            while (ObjectHandle.areNotEqual((parentId = forward.find(id)), ObjectHandle.EMPTY)) {
                id = parentId;
            }
            return id;
        }
        return mapping.getParentId();
    }

    private RevisionMapping resolveRevision() {
        RevisionMapping result = findEntry();
        // A mapping is made only once a node-type header has arrived, and then only when a 131140
        // record is present, or when nothing was found but a 393227 header left a parent id.
        if (hasRevision && (currentRecord != null || result == null && pendingId != null)) {
            ObjectHandle id = pendingId;
            // pendingId wins over the id of an inherited mapping.
            if (id == null) {
                id = (result != null ? result.getId() : null);
            }
            ObjectHandle nodeId = id;
            if (nodeId != null) {
                result = addEntry(nodeId, currentRecord != null ? currentRecord.getContext() : null);
            }
        }
        return result;
    }

    private RevisionMapping addEntry(ObjectHandle identifier, RecordList data) {
        RevisionMapping result = (new RevisionMapping(identifier, rootId));
        entries.addItem(rootId, result);
        applyRecord(result, data);
        return result;
    }

    private RevisionMapping findEntry() {
        // A one-slot array serves as the out parameter for tryGetValue; it stays null when no
        // ancestor, EMPTY included, has an entry.
        RevisionMapping[] result = new RevisionMapping[1];
        ObjectHandle id = rootId;
        while (!entries.tryGetValue(id, result) && ObjectHandle.areNotEqual(id, ObjectHandle.EMPTY)) {
            id = forward.find(id);
        }
        return result[0];
    }

    private void applyRecord(RevisionMapping entry, RecordList record) {
        // Each mapping id gets one ReverseWalker over reverse, created on first use.
        if (!handlers.containsKey(entry.getId())) {
            handlers.addItem(entry.getId(), new ReverseWalker(reverse));
        }
        currentContext = (new ObjectEntry2(entry.getParentId()));
        currentContext.setSettings(new ExtendedProperties(record));
        handlers.get_Item(entry.getId()).addItem(currentContext);
    }

    private static class RevisionMapping {
        private ObjectHandle id;
        private ObjectHandle parentId;


        public RevisionMapping(ObjectHandle id, ObjectHandle parentId) {
            setId(id);
            setParentId(parentId);
        }


        public ObjectHandle getId() {
            return id;
        }

        private void setId(ObjectHandle value) {
            id = value;
        }

        public ObjectHandle getParentId() {
            return parentId;
        }

        private void setParentId(ObjectHandle value) {
            parentId = value;
        }

    }
}
