/*
 * Serializes a ShapeProperties2 into a record of kind 393250. Each field is written under the
 * property id that ShapePropertiesReader reads it from, and handles of referenced objects are
 * collected for writeShapeWithList.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.system.collections.Generic.List;

class ShapePropertiesWriter extends HierarchyNodeWriter<ShapeProperties2> {
    public ShapePropertiesWriter(RecordWriter context) {
        super(context);
    }

    @Override
    public void build(ShapeProperties2 shape) {
        List<ObjectHandle> referencedObjects = new List<ObjectHandle>();
        List<Property> properties = (new List<Property>());
        properties.addItem(RecordFactory2.dateProperty(7546, shape.getTransform().copy()));
        addIntProperty(properties, 7511, shape.getLeft());
        addIntProperty(properties, 7512, shape.getTop());
        // 7526 is omitted when getGeometry() is null, and when its values array is null.
        if (shape.getGeometry() != null && shape.getGeometry().getValues() != null) {
            properties.addItem(RecordFactory2.floatArrayProperty(7526, shape.getGeometry().getValues()));
        }
        if (shape.getFillData() != null) {
            // Rebuilds the reader's layout of a tag byte followed by the payload: type 5 with data
            // {10, 20} becomes {5, 10, 20}.
            byte[] nodeData = new byte[shape.getFillData().getData().length + 1];
            nodeData[0] = shape.getFillData().getType();
            ArrayConverter.toArray(shape.getFillData().getData()).copyTo(ArrayConverter.toArray(nodeData), 1);
            properties.addItem(RecordFactory2.byteArrayProperty(7549, nodeData));
        }
        // Attributes, and later the items, add their handles to referencedObjects, which goes out
        // with the record.
        writeIdList(properties, referencedObjects, shape.getAttributes());
        addBoolProperty(properties, 7518, shape.isVisible());
        addBoolProperty(properties, 7574, shape.isLocked());
        // Markers are written end first, then start; the reader matches by id, so this order does
        // not affect reading.
        addObjectProperty(properties, 7300, shape.getEndMarker());
        addObjectProperty(properties, 7230, shape.getStartMarker());
        writeListEntries(properties, referencedObjects, shape.getItems());
        getBuilder().writeShapeWithList(new RecordList(properties), shape.getNodeKey(), 393250L, referencedObjects);
    }
}
