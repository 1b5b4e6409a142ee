/*
 * A node holding a leader handle and three ordered handle lists, filled by ObjectGroupReader and
 * written out by PageManifestWriter.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

public class ObjectGroup extends TypedNode<ObjectHandle>
{
    /**
     * The lists are final and their getters return them directly, so callers add to them in place
     * instead of replacing them.
     */
    private final List<ObjectHandle> primaryIds = new List<>();
    private final List<ObjectHandle> secondaryIds = new List<>();
    private final List<ObjectHandle> tertiaryIds = new List<>();
    private ObjectHandle leader;
    
    public ObjectGroup(ObjectHandle nodeKey)
    {
        super(12, nodeKey);
    }
    
    public ObjectHandle getLeader()
    {
        return leader;
    }
    
    public void setLeader(ObjectHandle leader)
    {
        this.leader = leader;
    }
    
    public IGenericList<ObjectHandle> getPrimaryIds()
    {
        return primaryIds;
    }
    
    public IGenericList<ObjectHandle> getSecondaryIds()
    {
        return secondaryIds;
    }
    
    public IGenericList<ObjectHandle> getTertiaryIds()
    {
        return tertiaryIds;
    }
}
