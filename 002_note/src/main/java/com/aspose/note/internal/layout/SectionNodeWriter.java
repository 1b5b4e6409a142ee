/*
 * Writes a Table as a section node entry. The shading goes under 7216, the margins under 7269, and
 * the item count under 7200. Each item's node id is collected and the item is written by a new
 * GroupWriter. The entry then goes out with type SECTION_NODE and the collected ids, and an offset
 * of 1 is recorded for the node.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.List;

/**
 * Section node writer
 */
class SectionNodeWriter extends NodeBuilderBase<Table, ObjectWriter> {
    public SectionNodeWriter(final com.aspose.note.internal.layout.ObjectWriter proxy) {

        super(proxy);
    }


    @Override
    public void write(final Table instance) {
        final List<ObjectId> ids = new List<ObjectId>();
        final List<Property> properties = new List<Property>();

        properties.addItem(PropertyFactory.createBlob(7216, instance.getShading().copy()));
        properties.addItem(PropertyFactory.createDateValue(7269, instance.getMargins().copy()));

        // writeItems both appends the 7200 property and fills ids, so it must run before putEntry;
        // ids follow the order of instance.getItems().
        writeItems(properties, ids, instance.getItems());

        getProxyContext().putEntry(new PropertyList(properties), instance.getNodeId(), NodeTypeIds.SECTION_NODE, ids);
        getProxyContext().putOffset(instance.getNodeId(), 1L);
    }

    private void writeItems(final IGenericCollection<Property> properties, final List<ObjectId> ids, final IGenericCollection<GroupProperties> items) {
        // Only the number of items is stored in the property; the items themselves are referenced
        // through ids.
        properties.addItem(PropertyFactory.createTimestamp(7200, Casts.convertTo(items.size(), Casts.INT32)));

        for (final GroupProperties entity : items) {
            ids.addItem(entity.getNodeId());
            // Each child is written as its own entry through the same proxy context before the
            // parent's entry is put.
            new GroupWriter(getProxyContext()).write(entity);
        }
    }
}
