/*
 * Writes a GroupContainer as a PAGE_MANIFEST_NODE entry with three id lists. The properties appear
 * in this order: one for the trailing collection, then one for the middle collection, and last the
 * count of unique leading ids. The list named trailing collects the ids from getLeading, and
 * trailId collects those from getTrailing. After the entry is put, offset 1 is registered for the
 * container's node id.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.List;

class PageManifestNodeWriter extends BlockWriter<GroupContainer> {

    public PageManifestNodeWriter(ObjectWriter owner) {
        super(owner);
    }

    @Override
    public void write(GroupContainer container) {
        final List<Property> leading = new List<Property>();
        final List<ObjectId> trailing = new List<ObjectId>();
        List<ObjectId> middle = new List<ObjectId>();
        List<ObjectId> trailId = new List<ObjectId>();

        addNodeList(leading, trailId, container.getTrailing());
        addNodeListAlt(leading, middle, container.getMiddle());
        addUniqueItems(leading, trailing, container.getLeading());
        // The id lists are passed in the order trailing, middle, trailId, which is not the order
        // they were filled.
        getProxyContext().putEntry(new PropertyList(leading), container.getNodeId(), NodeTypeIds.PAGE_MANIFEST_NODE, trailing, middle, trailId);
        getProxyContext().putOffset(container.getNodeId(), 1L);
    }

    // Copies the ids not yet present and records how many were added.
    private void addUniqueItems(IGenericCollection<Property> properties, IGenericCollection<ObjectId> fieldIds,
                                IGenericCollection<ObjectId> containerIds) {
        int length = 0;
        for (ObjectId objectId : containerIds) {
            // fieldIds grows inside the loop, so repeats within containerIds are skipped too: A,
            // B, A into an empty list gives A, B and a count of 2.
            if (!fieldIds.containsItem(objectId)) {
                fieldIds.addItem(objectId);
                length = length + 1;
            }
        }

        properties.addItem(PropertyFactory.createTimestamp(7199, Casts.convert(length, Casts.INT32)));
    }
}
