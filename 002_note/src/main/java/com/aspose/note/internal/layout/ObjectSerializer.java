/*
 * Writes a DatedEntry as a property list holding its date as a 32-bit seconds value under 7433,
 * its timestamp under 7543, its string value under 7545 and then its references. The list is
 * stored as a version proxy object, and these decimal ids are the same ones ObjectReader matches
 * in hex.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.List;

class ObjectSerializer extends BlockWriter<DatedEntry> {
    public ObjectSerializer(ObjectWriter context) {
        super(context);
    }

    @Override
    public void write(DatedEntry node) {
        List<ObjectId> childHandles = new List<>();
        List<ObjectId> trailingHandles = new List<>();
        List<Property> props = new List<>();

        props.addItem(PropertyFactory.createDouble(7433, node.getDate().copy()));
        props.addItem(PropertyFactory.createDateValue(7543, node.getTimestamp().copy()));
        writeNodeWithPrefix(props, childHandles, node.getStringValue(), 7545);
        writeReferences(props, trailingHandles, node.getReferences());

        // Handles gathered for the string value go in as child ids, and those for the references
        // go in the last slot, with null in between.
        getOutput().putEntry(new PropertyList(props), node.getNodeId(), NodeTypeIds.VERSION_PROXY, childHandles, null, trailingHandles);
    }
}
