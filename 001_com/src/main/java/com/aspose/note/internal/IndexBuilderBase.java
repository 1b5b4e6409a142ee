/*
 * Drives a revision state through a list of object entries. For each entry it starts a fresh
 * context and applies each context item whose reference is not among the entry's own record
 * references. It then commits that entry's pending changes, and after all entries it flushes once.
 * Subclasses decide through resolveFlags whether a record gets a new handle, and may replace the
 * record in the passed array.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

abstract class IndexBuilderBase {
    /**
     * Revision state to build.
     */
    protected final IRevisionState context;
    /**
     * Session the built index is associated with.
     */
    protected final FileIdentity contextOwner;

    /**
     * Initialises builder.
     *
     * @param context Revision state to build.
     * @param owner   Session the built index is associated with.
     */
    protected IndexBuilderBase(IRevisionState context, FileIdentity owner) {
        this.context = context;
        this.contextOwner = owner;
    }

    /**
     * Collects object entries.
     *
     * @param entries Object entries to collect.
     */
    protected void collectEntries(List<ObjectEntry> entries) {
        for (int j = 0; j < entries.size(); j++) {
            final ObjectEntry entry = entries.get_Item(j);
            // References gathered from every record of the entry; context items pointing at any of
            // them are skipped below.
            final IGenericList<FileReference> nodes = collectNodes(entry);
            // commit opens a new per-entry context before any change is applied, and reset after
            // the loop commits what was applied, so these calls must keep this order.
            this.context.commit();
            for (int k = 0; k < entry.getContext().getItems().size(); k++) {
                final ReferenceValuePair pair = entry.getContext().getItems().get_Item(k);
                if (!nodes.containsItem(pair.getReference())) {
                    // Context items and records are paired by index k, so the record list must be
                    // at least as long as the item list.
                    final ObjectRecord obj = entry.getObjects().getObjects().get_Item(k);
                    ObjectRecord[] localObjBox = new ObjectRecord[]{obj};
                    // resolveFlags may swap the record in the one-element array, so the possibly
                    // replaced record is read back afterwards; a true result yields a new handle,
                    // otherwise EMPTY.
                    final ObjectHandle id = resolveFlags(localObjBox) ? ObjectHandle.createNew() : ObjectHandle.EMPTY;
                    ObjectRecord localObj = localObjBox[0];
                    {
                        final ObjectHandle[] l = new ObjectHandle[]{id};
                        this.context.applyChange(pair.getReference(), localObj, l, entry);
                        ObjectHandle appliedId = l[0];
                    }
                }
            }
            this.context.reset();
        }
        // Runs once after all entries, turning every committed chunk into the state the built
        // index reads.
        this.context.flush();
    }

    /**
     * Returns whether the record needs a new handle; implementations may replace obj[0].
     */
    protected abstract boolean resolveFlags(ObjectRecord[] obj);

    private static IGenericList<FileReference> collectNodes(ObjectEntry entry) {
        final List<FileReference> result = new List<FileReference>();
        for (ObjectRecord record : entry.getObjects().getObjects())
            for (FileReference reference : record.getEntries())
                result.addItem(reference);
        return result;
    }
}
