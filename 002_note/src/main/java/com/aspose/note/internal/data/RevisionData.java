package com.aspose.note.internal.data;

import com.aspose.note.internal.graph.GraphNode;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;

/**
 * One revision of an object space as read from a packaged file: its id, the revision it is based
 * on, its context and its object groups. As a graph node it is grouped under its object space id,
 * and its children are the root objects it declares.
 */
public class RevisionData extends GraphNode {
    private final ObjectId revisionId;
    private final ObjectId dependentId;
    private final ObjectId contextId;
    private final IGenericList<ObjectGroupData> objectGroups;

    public RevisionData(ObjectId gosId, ObjectId revisionId, ObjectId dependentId, ObjectId contextId, IGenericList<ObjectId> rootIds, IGenericList<ObjectGroupData> objectGroups) {
        // The object space id becomes the graph key and the root ids become its children.
        super(gosId, rootIds);
        this.revisionId = revisionId;
        // This is the id of the revision this one builds on.
        this.dependentId = dependentId;
        this.contextId = contextId;
        // The group list is kept as the same object.
        this.objectGroups = objectGroups;
    }

    public final ObjectId getRevisionId() {
        return revisionId;
    }

    public final ObjectId getDependentId() {
        return dependentId;
    }

    public final ObjectId getContextId() {
        return contextId;
    }

    public final IGenericList<ObjectGroupData> getObjectGroups() {
        return objectGroups;
    }
}
