package com.aspose.note.internal.revision;

import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.store.ObjectId;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * Represents internal revision structure.
 *
 */
public class Revision
{
    /**
     * Keyed by the node's primary handle; one entry per object id.
     */
    private final HashMap<ObjectId, ContentNodeInfo> nodes;
    private final ObjectId gosId;
    private final ObjectId revisionId;
    // Context id of this revision.
    private ObjectId contextId;
    private int role;

    /**
     * Ctor.
     * 
     * @param revisionInfo Instance of {@link RevisionInfo} class. Contains information that represents specific
     * revision.
     */
    public Revision(RevisionInfo revisionInfo)
    {
        if (revisionInfo == null)
            throw new NullPointerException("revisionInfo");

        if (revisionInfo.getGosId() == null)
            throw new NullPointerException("RevisionInfo.GosId");

        // An EMPTY object space or revision id is refused because EMPTY marks the end of a parent
        // chain in RevisionStore.
        if (ObjectId.areEqual(revisionInfo.getGosId(), ObjectId.EMPTY))
            throw new IllegalArgumentException("Object Space id can't be empty");

        if (revisionInfo.getRevisionId() == null)
            throw new NullPointerException("RevisionInfo.RevisionId");

        if (ObjectId.areEqual(revisionInfo.getRevisionId(), ObjectId.EMPTY))
            throw new IllegalArgumentException("Revision id can't be empty");

        // The dependent id is checked but not stored here; RevisionStore keeps the parent link.
        if (revisionInfo.getDependentId() == null)
            throw new NullPointerException("RevisionInfo.RevisionDependentId");

        if (revisionInfo.getContextId() == null)
            throw new NullPointerException("RevisionInfo.Context");

        this.gosId = revisionInfo.getGosId();
        this.revisionId = revisionInfo.getRevisionId();
        setContextId(revisionInfo.getContextId());
        setRole(revisionInfo.getRole());

        nodes = new HashMap<ObjectId, ContentNodeInfo>();
    }

    /**
     * Gets the object space id of this revision.
     * 
     * @return Object space id.
     */
    public final ObjectId getGosId()
    {
        return gosId;
    }

    /**
     * Gets the id that identifies this revision.
     * 
     * @return Revision id.
     */
    public final ObjectId getRevisionId()
    {
        return revisionId;
    }

    /**
     * Gets the context id of this revision, which tells the default context from the version history context.
     * 
     * @return Current context id.
     */
    public final ObjectId getContextId()
    {
        return contextId;
    }

    /**
     * Sets new context id for revision.
     * 
     * @param value The new context id of revision.
     */
    public final void setContextId(ObjectId value)
    {
        if (value == null)
        {
            throw new NullPointerException("value");
        }

        contextId = value;
    }

    /**
     * Gets revision role.
     * 
     * @return Revision role.
     */
    public final int getRole()
    {
        return role;
    }

    /**
     * Sets new revision role.
     * 
     * @param value The new role of revision; its highest two bytes must be zero.
     */
    public final void setRole(int value)
    {
        // Rejects any set bit in the upper 16 bits; for example 0x00010000 fails and 0x0000FFFF
        // passes.
        if ((value & 0xffff0000L & 0xffffffffL) != 0L)
        {
            throw new IllegalArgumentException("Highest two bytes of revision's role must be zero.");
        }
        role = value;
    }

    /**
     * Provides the objects registered in this revision.
     * 
     * @return All objects of this revision.
     */
    public final Iterable<ContentNodeInfo> getNodes()
    {
        return nodes.values();
    }

    /**
     * Adds information about corresponding object to revision. An object with the same id replaces the
     * previous one.
     * 
     * @param node Object to register in revision.
     */
    public final void addNode(ContentNodeInfo node)
    {
        if (node == null)
        {
            throw new NullPointerException("node");
        }

        // A node must belong to this revision's object space, compared through its secondary
        // handle.
        if (!getGosId().equalsId(node.getSecondaryHandle()))
        {
            throw new IllegalArgumentException("node.GosId");
        }

        // A node with the same primary handle replaces the earlier one.
        nodes.put(node.getPrimaryHandle(), node);
    }

    /**
     * Gets object for revision by id.
     * 
     * @param id Object id.
     * @return Instance of {@link ContentNodeInfo} class.
     */
    public final ContentNodeInfo getNode(ObjectId id)
    {
        return nodes.get(id);
    }

    public final Iterable<ContentNodeInfo> findNodesByFormats(Iterable<Long> positions)
    {
        ArrayList<ContentNodeInfo> result = new ArrayList<ContentNodeInfo>();

        // Results follow the order of the positions list; a node matching two listed positions is
        // added twice, and order within one position is not defined.
        for (long position : positions)
        {
            for (ContentNodeInfo node : getNodes())
            {
                if (node.getPosition() == position)
                {
                    result.add(node);
                }
            }
        }

        return result;
    }
}
