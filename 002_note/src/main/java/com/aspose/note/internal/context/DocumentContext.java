package com.aspose.note.internal.context;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.storage.StorageValue;
import com.aspose.note.internal.data.RevisionData;
import com.aspose.note.internal.graph.GraphNode;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

import java.util.List;

/**
 * A packaged file as read (the descriptor of the packaging format), in the form the revision store
 * builders take it (layout3.LayoutBuilder and its loader.RevisionStoreLoader and
 * reader2.RevisionStoreReader): the revisions of each object space, the stored objects, the graph
 * nodes and the options the file was stored with.
 */
public interface DocumentContext {
    /**
     * Each object space id (gosid) with its revisions in read order.
     */
    IGenericDictionary<ObjectId, List<RevisionData>> getEntries();

    /**
     * The stored data objects by their id.
     */
    IGenericDictionary<ObjectId, StorageValue> getObjectMappings();

    /**
     * The nodes of the object graph by key; a node lists its children's keys.
     */
    IGenericDictionary<ObjectId, GraphNode> getNodes();

    /**
     * These are the options the file was stored with; their connection property can be null.
     */
    Options getOptions();

    /**
     * The storage options of the file.
     */
    interface Options {
        /**
         * The property holding the connection id of the file's header, or null.
         */
        Property getConnectionProperty();
    }
}
