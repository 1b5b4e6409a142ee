/*
 * Indexes revision entries by their parent handle and then by the revision id that was current
 * when each entry was registered, and answers lookups by walking back along linked revisions until
 * one holds an entry. trackId links a revision to an earlier one and makes it current, and
 * register files an entry under that current revision. trackId therefore has to run before the
 * register calls that belong to that revision. The id collection is stored beside the map and is
 * only exposed through getIds.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.List;

public class ContextMap implements IRevisionLookup {
    /**
     * The outer key is the entry's parent handle; the inner key is the revision id that was
     * current when the entry was registered.
     */
    private final Dictionary<ObjectHandle, Dictionary<ObjectHandle, RevisionEntry>> objectMap;
    /**
     * Links each revision to the one given with it in trackId; the walks in getValueFor stop once
     * find reaches EMPTY.
     */
    private final DisjointSet<ObjectHandle> idSequence = new DisjointSet<ObjectHandle>(ObjectHandle.EMPTY);
    /**
     * Set only by trackId; before the first call it is null, so entries registered then are keyed
     * by null.
     */
    private ObjectHandle currentId;

    private FileIdentity context;

    public ContextMap(FileIdentity identity) {
        setContext(identity);
        setIdList(new List());
        objectMap = new Dictionary<ObjectHandle, Dictionary<ObjectHandle, RevisionEntry>>();
    }

    public ContextMap(FileIdentity identity, IGenericCollection<ObjectHandle> collection, Dictionary<ObjectHandle, Dictionary<ObjectHandle, RevisionEntry>> dict) {
        setContext(identity);
        setIdList(collection);
        objectMap = dict;
    }

    @Override
    public FileIdentity getSession() {
        return this.context;
    }

    private void setContext(FileIdentity value) {
        this.context = value;
    }

    private IGenericCollection<ObjectHandle> idList;

    @Override
    public IGenericCollection<ObjectHandle> getIds() {
        return this.idList;
    }

    private void setIdList(IGenericCollection<ObjectHandle> value) {
        this.idList = value;
    }

    public void trackId(ObjectHandle id, ObjectHandle other) {
        idSequence.link(id, other);
        this.currentId = id;
    }

    public void register(RevisionEntry entry) {
        Dictionary[] temp_out = new Dictionary[]{null};
        boolean temp_return = !objectMap.tryGetValue(entry.getParent(), temp_out);
        Dictionary<ObjectHandle, RevisionEntry> objectDict = temp_out[0];

        // The first entry for a parent creates its inner dictionary; later entries for the same
        // parent join that dictionary.
        if (temp_return) {
            objectDict = new Dictionary<ObjectHandle, RevisionEntry>();
            objectMap.addItem(entry.getParent(), objectDict);
        }

        objectDict.addItem(currentId, entry);
    }

    @Override
    public RevisionEntry getValue(ObjectHandle id) {
        return getValueFor(id, null);
    }

    @Override
    public RevisionEntry getValueFor(ObjectHandle id, ObjectHandle after) {
        // A missing handle and a handle with no entries both return null.
        Dictionary<ObjectHandle, RevisionEntry> candidates = getValues(id);
        if (candidates == null) {
            return null;
        }

        if (candidates.size() == 0) {
            return null;
        }

        RevisionEntry entry = null;

        // The walk starts at the given revision, else at the last linked node, else at EMPTY; with
        // nodes A then B linked and no after, it starts at B.
        ObjectHandle d_id = after != null ? after : idSequence.getNodes().getCount() != 0 ? idSequence.getNodes().last() : ObjectHandle.EMPTY;
        RevisionEntry[] temp_out = new RevisionEntry[1];

        // Walk back through the revision chain until an entry is found.
        while (!candidates.tryGetValue(d_id, temp_out) && ObjectHandle.areNotEqual(d_id, ObjectHandle.EMPTY)) {
            d_id = idSequence.find(d_id);
        }
        entry = temp_out[0];

        // When no revision on the chain matched, the entry under the first inner key is used, so a
        // non-empty candidate set still yields an entry.
        if (entry == null) {
            entry = candidates.get_Item(CollectionHelper.first(candidates.getKeys()));
        }

        return entry;
    }

    @Override
    public Dictionary<ObjectHandle, RevisionEntry> getValues(ObjectHandle id) {
        Dictionary[] temp_out = new Dictionary[]{null};
        boolean temp_return = !objectMap.tryGetValue(id, temp_out);
        Dictionary<ObjectHandle, RevisionEntry> candidates = temp_out[0];

        if (temp_return) {
            return null;
        }

        return candidates;
    }
}
