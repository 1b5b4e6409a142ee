package com.aspose.note.internal.container;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.context.DocumentContext;
import com.aspose.note.internal.data.RevisionData;
import com.aspose.note.internal.graph.GraphNode;
import com.aspose.note.internal.parse.DocumentBundle;
import com.aspose.note.internal.storage.StorageValue;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

import java.util.ArrayList;
import java.util.List;

/**
 * A packaged file as read: the revisions of each object space, the stored data blobs, the
 * revisions as graph nodes (by revision id) and, as the options, the properties of the header
 * cell.
 */
public class FileDescriptor implements DocumentContext, DocumentContext.Options {
    /**
     * The header property with the file's identity guid.
     */
    private static final int FILE_IDENTITY_PROPERTY = 7572;

    /**
     * entries groups revisions by object space; nodes indexes the same revisions by revision id,
     * so each revision appears in both.
     */
    private final IGenericDictionary<ObjectId, List<RevisionData>> entries = new Dictionary<ObjectId, List<RevisionData>>();
    private final IGenericDictionary<ObjectId, GraphNode> nodes = new Dictionary<ObjectId, GraphNode>();
    private final IGenericDictionary<ObjectId, StorageValue> objectMappings;
    private final PropertyList header;

    public FileDescriptor(DocumentBundle bundle) {
        // The header property set serves as the options; getConnectionProperty searches it.
        this.header = bundle.getPages();
        this.objectMappings = bundle.getMetadata();
        for (RevisionData revision : bundle.getInfo().values()) {
            nodes.addItem(revision.getRevisionId(), revision);
            // Revisions are grouped by their object space id, in the order the index lists them.
            if (!entries.containsKey(revision.getKey())) {
                entries.addItem(revision.getKey(), new ArrayList<RevisionData>());
            }
            // The list exists here, since the check above adds one for a new key.
            entries.get_Item(revision.getKey()).add(revision);
        }
    }

    public IGenericDictionary<ObjectId, List<RevisionData>> getEntries() {
        return entries;
    }

    public IGenericDictionary<ObjectId, StorageValue> getObjectMappings() {
        return objectMappings;
    }

    public IGenericDictionary<ObjectId, GraphNode> getNodes() {
        return nodes;
    }

    public Options getOptions() {
        // The descriptor answers as its own options object.
        return this;
    }

    public Property getConnectionProperty() {
        // A file without a header property set has no identity property, and null is returned.
        if (header != null) {
            for (Property property : header.getProperties()) {
                // The first property with this id wins; its type is not checked.
                if (property.getPropertyType().getId() == FILE_IDENTITY_PROPERTY) {
                    return property;
                }
            }
        }
        return null;
    }
}
