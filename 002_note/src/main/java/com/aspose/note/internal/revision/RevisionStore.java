/*
 * Keeps every revision of a document by id and records each revision's parent through its
 * dependent id. For each object space it tracks one root revision in the default context and one
 * in the version-history context. addRevision records the parent link, builds the Revision, makes
 * it current and, when its role is 1, files it as a root; nodes added without an explicit id go to
 * that current revision. Lookups start at a root or a given revision and follow parent links until
 * a node matches or the chain reaches EMPTY.
 */
package com.aspose.note.internal.revision;

import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.store.StoreConstants;
import com.aspose.note.internal.core.StringFormatter;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class RevisionStore implements Iterable<Revision>
{
    /**
     * Every revision by its revision id; registerParent keeps a second revision with the same id
     * from reaching this map.
     */
    private final java.util.HashMap<ObjectId, Revision> revisionsById;
    /**
     * Role-1 revisions in the default context, keyed by object space id; the last one registered
     * for a space replaces the earlier one.
     */
    private final java.util.HashMap<ObjectId, Revision> roots;
    /**
     * Same as roots, but for the version-history context.
     */
    private final java.util.HashMap<ObjectId, Revision> historyRoots;
    /**
     * Maps a revision id to the dependent id it was added with; an id missing here reads as parent
     * EMPTY.
     */
    private final java.util.HashMap<ObjectId, ObjectId> parentIds;
    private final ObjectId defaultContextId;
    private final ObjectId defaultVersionHistoryContextId;
    /**
     * The revision most recently created by addRevision; addNode depends on it.
     */
    private Revision currentRevision;

    public RevisionStore(ObjectId defaultContextId)
    {
        this(defaultContextId, StoreConstants.VERSION_HISTORY_CONTEXT_ID);
    }

    public RevisionStore(ObjectId defaultContextId, ObjectId historyContextId)
    {
        if (defaultContextId == null)
        {
            throw new NullPointerException("defaultContextGuid");
        }
        if (historyContextId == null)
        {
            throw new NullPointerException("defaultVersionHistoryContextGuid");
        }
        // The two contexts must differ, otherwise the history branch of registerRevision could
        // never be taken.
        if (defaultContextId.equalsId(historyContextId))
        {
            throw new IllegalArgumentException(
                    "defaultVersionHistoryContextGuid can't be equal to defaultVersionHistoryContextGuid");
        }
        this.defaultContextId = defaultContextId;
        this.defaultVersionHistoryContextId = historyContextId;
        this.revisionsById = new java.util.HashMap<ObjectId, Revision>();
        this.roots = new java.util.HashMap<ObjectId, Revision>();
        this.historyRoots = new java.util.HashMap<ObjectId, Revision>();
        this.parentIds = new java.util.HashMap<ObjectId, ObjectId>();
    }

    public final Revision getCurrentRevision()
    {
        return this.currentRevision;
    }

    private void setCurrentRevision(Revision value)
    {
        this.currentRevision = value;
    }

    public final ObjectId getDefaultContextId()
    {
        return defaultContextId;
    }

    public final ObjectId getDefaultVersionHistoryContextId()
    {
        return defaultVersionHistoryContextId;
    }

    public final Revision addRevision(RevisionInfo revision)
    {
        if (revision == null)
        {
            throw new NullPointerException("revisionInfo");
        }

        // Runs before the Revision is built, so a duplicate revision id throws here without
        // touching the existing revision.
        registerParent(revision.getRevisionId(), revision.getDependentId());
        return createRevision(revision);
    }

    public final void addNodeToRevision(ContentNodeInfo node, ObjectId rid)
    {
        if (node == null)
        {
            throw new NullPointerException("node");
        }
        if (rid == null)
        {
            throw new NullPointerException("revisionId");
        }
        if (ObjectId.EMPTY.equalsId(rid))
        {
            throw new IllegalArgumentException("revisionId can't be empty");
        }

        // Skips the map lookup when the target is the current revision; any other id must already
        // be added, or getRevision throws.
        if (getCurrentRevision() != null && getCurrentRevision().getRevisionId().equalsId(rid))
        {
            getCurrentRevision().addNode(node);
        }
        else
        {
            getRevision(rid).addNode(node);
        }
    }

    public final void addNode(ContentNodeInfo node)
    {
        // Before any revision is added the id is null, and addNodeToRevision throws
        // NullPointerException.
        ObjectId rid = getCurrentRevision() != null ? getCurrentRevision().getRevisionId() : null;
        addNodeToRevision(node, rid);
    }

    private void registerParent(ObjectId id, ObjectId parentId)
    {
        if (parentIds.containsKey(id))
        {
            throw new IllegalArgumentException("start");
        }
        parentIds.put(id, parentId);
    }

    public ContentNodeInfo findNodeInHistory(ObjectId id, ObjectId rid)
    {
        // A null or EMPTY id means every root is searched instead. Example: with A added under
        // dependent EMPTY and B under dependent A, a call for B checks B, then A, then stops
        // because A's parent is EMPTY. In that case it returns null instead of throwing.
        if (rid != null && !ObjectId.EMPTY.equalsId(rid))
        {
            while (ObjectId.isGreaterThan(rid, ObjectId.EMPTY))
            {
                Revision r = getRevision(rid);
                ContentNodeInfo node = r.getNode(id);
                if (node != null)
                {
                    return node;
                }

                rid = getParentId(rid);
            }

            return null;
        }

        return findNode(id);
    }

    public ContentNodeInfo findNode(ObjectId id)
    {
        if (id == null)
        {
            throw new NullPointerException("id");
        }

        // Default-context roots come before history roots, so a node reachable from both is taken
        // from the default chain. Root ids are never EMPTY because Revision rejects them, so
        // findNodeInHistory walks the chain and does not call back here.
        Iterable<Revision> roots = CollectionHelper.concat(this.roots.values(), this.historyRoots.values());

        for (Revision root : roots)
        {
            ObjectId rid = root.getRevisionId();
            ContentNodeInfo node = findNodeInHistory(id, rid);
            if (node != null)
            {
                return node;
            }
        }

        // Unlike findNodeInHistory called with a concrete revision, a miss over all roots throws.
        throw new IllegalArgumentException(StringFormatter.format("No node with id '{0}' exists", new Object[]{id}));
    }

    public ContentNodeInfo findNodeByFormats(Iterable<Long> positions, ObjectId rid)
    {
        if (positions == null)
        {
            throw new NullPointerException("formats");
        }
        if (CollectionHelper.count(positions) == 0)
        {
            throw new IllegalArgumentException("formats");
        }

        // Follows the same parent chain as findNodeInHistory. Within one revision the first match
        // follows the order of the given positions, and among nodes that share a position it
        // follows that revision's HashMap order.
        while (ObjectId.isGreaterThan(rid, ObjectId.EMPTY))
        {
            Revision r = revisionsById.get(rid);
            Iterable<ContentNodeInfo> nodes = r.findNodesByFormats(positions);
            ContentNodeInfo node = CollectionHelper.firstOrDefault(nodes);
            if (node != null)
            {
                return node;
            }

            rid = getParentId(rid);
        }

        return null;
    }

    public ContentNodeInfo findNodeByFormat(ObjectId gosId, long position)
    {
        if (gosId == null)
        {
            throw new NullPointerException("gosid");
        }

        // The single position is put into a one-element list so that findNodeByFormats can be
        // reused.
        List<Long> positions = Arrays.asList(new Long[]{position});
        Iterable<Revision> roots = CollectionHelper.concat(this.roots.values(), this.historyRoots.values());
        for (Revision root : roots)
        {
            // Each map holds at most one root per object space, so at most two chains are
            // searched, the default one first.
            if (ObjectId.areEqual(root.getGosId(), gosId))
            {
                ContentNodeInfo node = findNodeByFormats(positions, root.getRevisionId());
                if (node != null)
                {
                    return node;
                }
            }
        }

        return null;
    }

    public final ObjectId getParentId(ObjectId revisionId)
    {
        if (revisionId == null)
        {
            throw new NullPointerException("rid");
        }

        ObjectId parentId = parentIds.get(revisionId);
        // Revisions added with an EMPTY dependent id, or never added, both report EMPTY and so end
        // every parent walk.
        return parentId != null ? parentId : ObjectId.EMPTY;
    }

    public final void setDependentId(ObjectId id, ObjectId newMetadata)
    {
        // The revision's context id is replaced. registerRevision only ever puts entries, so a
        // role-1 revision is added under its object space in the map that matches the new context.
        Revision r = getRevision(id);
        r.setContextId(newMetadata);
        registerRevision(r);
    }

    public final void setRevisionRole(ObjectId id, int newRole)
    {
        Revision r = getRevision(id);
        // Revision.setRole rejects any value with one of its upper 16 bits set; a new role of 1
        // can make the revision a root.
        r.setRole(newRole);
        registerRevision(r);
    }

    public final ObjectId getRootRevisionId(ObjectId gosId)
    {
        if (gosId == null)
        {
            throw new NullPointerException("gosid");
        }

        // Checks the default-context root first, so it wins when an object space has both kinds of
        // root.
        Revision root = roots.get(gosId);
        if (root != null)
        {
            return root.getRevisionId();
        }

        root = historyRoots.get(gosId);
        if (root != null)
        {
            return root.getRevisionId();
        }

        throw new IllegalArgumentException("gosid");
    }

    /**
     * The keys are object space ids of default-context roots only, and the keySet view reflects
     * later changes to the map.
     */
    public final Iterable<ObjectId> getRootContextIds()
    {
        return roots.keySet();
    }

    private Revision createRevision(RevisionInfo info)
    {
        Revision result = new Revision(info);

        revisionsById.put(info.getRevisionId(), result);

        // Every added revision becomes current, whatever its role or context, so addNode always
        // targets the newest one.
        setCurrentRevision(result);

        registerRevision(result);

        return result;
    }

    private Revision getRevision(ObjectId id)
    {
        if (id == null)
        {
            throw new NullPointerException("revisionId");
        }

        Revision result = revisionsById.get(id);
        if (result != null)
        {
            return result;
        }

        throw new IllegalArgumentException("There is no revision with id '{revisionId}'");
    }

    // Only revisions with role 1 become roots of their object space.
    private void registerRevision(Revision revision)
    {
        // Revisions whose context is neither default id stay out of both maps; put replaces any
        // earlier root of the same object space.
        if (revision.getRole() == 1)
        {
            if (ObjectId.areEqual(revision.getContextId(), getDefaultContextId()))
            {
                roots.put(revision.getGosId(), revision);
            }
            else if (ObjectId.areEqual(revision.getContextId(), getDefaultVersionHistoryContextId()))
            {
                historyRoots.put(revision.getGosId(), revision);
            }
        }
    }

    @Override
    public final Iterator<Revision> iterator()
    {
        // Iterates in HashMap order, not in the order the revisions were added.
        return revisionsById.values().iterator();
    }
}
