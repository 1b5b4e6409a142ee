/*
 * Turns a GroupProperties into a property list and stores it with the proxy context as a
 * PAGE_SERIES_NODE entry. Child ids go into the space-refs list and style ids into the references
 * list, the two sources GroupReader consumes for 7523 and 13378. Each style is also written as its
 * own entry through StyleWriter.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.List;

class GroupWriter extends NodeBuilderBase<GroupProperties, ObjectWriter> {

    public GroupWriter(ObjectWriter container) {
        super(container);
    }

    @Override
    public void write(GroupProperties node) {
        final List<ObjectId> references = new List<ObjectId>();
        final List<ObjectId> spaceRefs = new List<ObjectId>();

        final List<Property> properties = new List<Property>();
        properties.addItem(PropertyFactory.createBlob(7216, node.getLayout().copy()));
        properties.addItem(PropertyFactory.createDateValue(7269, node.getFrame().copy()));
        writeChildrenHeader(properties, spaceRefs, node);
        writeStyles(properties, references, node.getStyles());
        getProxyContext().putEntry(new PropertyList(properties), node.getNodeId(), NodeTypeIds.PAGE_SERIES_NODE, references, spaceRefs);
    }

    private void writeChildrenHeader(IGenericCollection<Property> properties, List<ObjectId> spaceRefs, GroupProperties group) {
        // With no children, 7523 is omitted, and the reader then adds no child ids.
        if (group.getChildren().size() > 0) {
            // The mask keeps the low 32 bits as an unsigned long, and a size is never negative, so
            // 3 stays 3L.
            properties.addItem(PropertyFactory.createInt64(7523, group.getChildren().size() & 0xffffffffL));
            spaceRefs.addRange(group.getChildren());
        }
    }

    private void writeStyles(IGenericCollection<Property> properties, List<ObjectId> refs, IGenericCollection<StyleProperties> styles) {
        // The count is written even when there are no styles. Styles are written in list order, so
        // the reader gets their ids back in the same order.
        properties.addItem(PropertyFactory.createTimestamp(13378, Casts.convert(styles.size(), Casts.INT32)));
        for (StyleProperties style : styles) {
            refs.addItem(style.getNodeId());
            // Passing true means StyleWriter records no offset for these style entries.
            new StyleWriter(getProxyContext(), true).write(style);
        }
    }
}
