package com.aspose.note.internal.revision;

import com.aspose.note.internal.store.ObjectId;

/// <summary>
/// Represents revision information. Contains arguments that required
/// to create a corresponding internal structure.
/// </summary>
public class RevisionInfo
{
    // Object space id.
    private ObjectId gosId;

    // Revision id.
    private ObjectId revisionId;

    // Id of the revision this one depends on.
    private ObjectId dependentId;

    // Revision role.
    private int role;

    // Context id of the revision.
    private ObjectId contextId;

    /**
     * Stores values unchecked; Revision validates them when the store creates it.
     */
    public RevisionInfo(ObjectId gosId, ObjectId revisionId, ObjectId dependentId, int role, ObjectId contextId)
    {
        setGosId(gosId);
        setRevisionId(revisionId);
        setDependentId(dependentId);
        setRole(role);
        setContextId(contextId);
    }

    /**
     * Creates revision information with role 1.
     */
    public RevisionInfo(ObjectId gosId, ObjectId revisionId, ObjectId dependentId, ObjectId contextId)
    {
        // Role 1 is what registerRevision treats as a root, so revisions made through this
        // constructor can become roots.
        this(gosId, revisionId, dependentId, 1, contextId);
    }

    /**
     * Creates revision information with an empty object space id.
     */
    public RevisionInfo(ObjectId revisionId, ObjectId dependentId, int role, ObjectId contextId)
    {
        // An EMPTY object space id is refused by the Revision constructor, so this info must get a
        // real id through withGosId before it is added.
        this(ObjectId.EMPTY, revisionId, dependentId, role, contextId);
    }

    /**
     * Creates revision information with an empty context id.
     */
    public RevisionInfo(ObjectId gosId, ObjectId revisionId, ObjectId dependentId)
    {
        // An EMPTY context matches neither root context in RevisionStore, so such a revision is
        // never registered as a root.
        this(gosId, revisionId, dependentId, ObjectId.EMPTY);
    }

    /**
     * Get the value of GosId.
     * 
     * @return the GosId value
     */
    public final ObjectId getGosId()
    {
        return gosId;
    }

    /**
     * Set the value of gosId
     * 
     * @param gosId the value of gosId
     */
    private void setGosId(ObjectId gosId)
    {
        this.gosId = gosId;
    }

    /**
     * Get the value of RevisionId.
     * 
     * @return the RevisionId value
     */
    public final ObjectId getRevisionId()
    {
        return revisionId;
    }

    /**
     * Set the value of revisionId
     * 
     * @param revisionId the value of revisionId
     */
    private void setRevisionId(ObjectId revisionId)
    {
        this.revisionId = revisionId;
    }

    /**
     * Get the value of DependentId.
     * 
     * @return the DependentId value
     */
    public final ObjectId getDependentId()
    {
        return dependentId;
    }

    /**
     * Set the value of dependentId
     * 
     * @param dependentId the value of dependentId
     */
    private void setDependentId(ObjectId dependentId)
    {
        this.dependentId = dependentId;
    }

    /**
     * Get the value of Role.
     * 
     * @return the Role value
     */
    public final int getRole()
    {
        return role;
    }

    /**
     * Set the value of role
     * 
     * @param role the value of role
     */
    private void setRole(int role)
    {
        this.role = role;
    }

    /**
     * Get the value of Context.
     * 
     * @return the Context value
     */
    public final ObjectId getContextId()
    {
        return contextId;
    }

    /**
     * Set the value of context
     * 
     * @param contextId the value of context
     */
    private void setContextId(ObjectId contextId)
    {
        this.contextId = contextId;
    }

    /**
     * Returns a copy; the setters are private, so a RevisionInfo is never changed after
     * construction.
     */
    public final RevisionInfo withGosId(ObjectId newGosId)
    {
        return new RevisionInfo(newGosId, getRevisionId(), getDependentId(), getRole(), getContextId());
    }
}
