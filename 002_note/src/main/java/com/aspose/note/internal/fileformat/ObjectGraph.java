/*
 * Base for classes that derive object mappings from a RevisionStore, holding the store, an opaque
 * context of type T and a mapping table that subclasses fill and read. collectRelated records, for
 * one root context, the revision ids of its version-history entries followed by its root revision.
 * collectRelatedWith walks every root context's revision chain up to the empty id and gathers ids
 * from a caller-supplied mapper into one set.
 */
package com.aspose.note.internal.fileformat;

import com.aspose.note.internal.convert.Predicate;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.layout.NodeTypeIds;
import com.aspose.note.internal.revision.Revision;
import com.aspose.note.internal.revision.RevisionStore;
import com.aspose.note.internal.store.ObjectId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public abstract class ObjectGraph<T> {
    private final RevisionStore store;
    /**
     * Keyed by root context id; it starts empty, is filled by collectRelated, and is handed to
     * subclasses as the live map.
     */
    private final HashMap<ObjectId, ObjectMapping> objectMappings;
    private final T context;

    protected ObjectGraph(RevisionStore store, T context) {
        this.store = store;
        this.objectMappings = new HashMap<ObjectId, ObjectMapping>();
        this.context = context;
    }

    protected final RevisionStore getStore() {
        return store;
    }

    protected final HashMap<ObjectId, ObjectMapping> getObjectMappings() {
        return objectMappings;
    }

    protected final T getContext() {
        return context;
    }

    /**
     * Collects related identifiers.
     *
     * @param rootContextId The root object identifier.
     */

    protected final void collectRelated(ObjectId rootContextId) {
        // References end up in child-handle order for version revisions, with the root revision
        // always appended last.
        final List<ObjectId> references = new ArrayList<ObjectId>();
        // Without a version-history content node for this root, the loop is skipped and only the
        // root revision is referenced.
        ContentNodeInfo contentNodeInfo = getStore().findNodeByFormat(rootContextId, NodeTypeIds.VERSION_HISTORY_CONTENT);
        if (contentNodeInfo != null) {
            for (ObjectId childHandler : contentNodeInfo.getChildHandles()) {
                // The first trailing handle of each child node is taken as the context id of that
                // version.
                final ObjectId nodeId = CollectionHelper.first(getStore().findNode(childHandler).getTrailingHandles());
                // Finds the first store revision whose context id equals that handle; children
                // with no matching revision are skipped rather than failing.
                Revision versionRevision = CollectionHelper.firstOrDefault(getStore(), new Predicate<Revision>() {
                    @Override
                    public boolean test(Revision revision) {
                        return ObjectId.areEqual(revision.getContextId(), nodeId);
                    }
                });
                if (versionRevision != null) {
                    references.add(versionRevision.getRevisionId());
                }
            }
        }

        final ObjectId rootRevisionId = getStore().getRootRevisionId(rootContextId);
        references.add(rootRevisionId);

        // put replaces any earlier mapping recorded for the same root context.
        getObjectMappings().put(rootContextId, new ObjectMapping(rootContextId, rootRevisionId, references));
    }

    /**
     * Collects identifiers are related with contents.
     *
     * @param objects The objects mapper.
     * @return The collection of identifiers.
     */
    protected final Collection<ObjectId> collectRelatedWith(CollectionHelper.Mapper<ObjectId, Collection<ObjectId>> objects) {
        // A HashSet keeps ids reached from several chains or mapper calls once, and does not keep
        // order.
        Collection<ObjectId> relatedRevisions = new HashSet<ObjectId>();
        for (ObjectId objectId : getStore().getRootContextIds()) {
            ObjectId revisionId = getStore().getRootRevisionId(objectId);
            // Walks from the root revision through parents until ObjectId.EMPTY; for root R with
            // parent P whose parent is EMPTY, the mapper runs for R, then P.
            while (ObjectId.notEqual(revisionId, ObjectId.EMPTY)) {
                relatedRevisions.addAll(objects.map(revisionId));
                revisionId = getStore().getParentId(revisionId);
            }
        }
        return relatedRevisions;
    }

}
