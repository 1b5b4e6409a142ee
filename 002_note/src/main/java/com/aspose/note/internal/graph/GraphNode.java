package com.aspose.note.internal.graph;

import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.ObjectModel.ReadOnlyCollection;

/**
 * A node of the object graph of a packaged file: the key it is grouped under and the ids of its
 * children.
 */
public class GraphNode {
    private final ObjectId key;
    private final ReadOnlyCollection<ObjectId> children;

    /**
     * Children are held in a ReadOnlyCollection, so getChildren offers no way to add or remove
     * ids.
     */
    public GraphNode(ObjectId key, IGenericList<ObjectId> children) {
        this.key = key;
        this.children = new ReadOnlyCollection<ObjectId>(children);
    }

    public final ObjectId getKey() {
        return key;
    }

    public final ReadOnlyCollection<ObjectId> getChildren() {
        return children;
    }
}
