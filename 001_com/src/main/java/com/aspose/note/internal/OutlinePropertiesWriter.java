/*
 * Writes an OutlineProperties back as a record, using the same ids its reader understands: 7546
 * for the transform, 7574 and 7643 for the flags, and the style as references. The record is
 * stored under kind 393251 together with the collected referenced handles.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

class OutlinePropertiesWriter extends HierarchyNodeWriter<OutlineProperties> {
    public OutlinePropertiesWriter(RecordWriter context) {
        super(context);
    }

    @Override
    public void build(OutlineProperties outline) {
        List<ObjectHandle> referencedObjects = new List<ObjectHandle>();
        List<Property> properties = (new List<Property>());
        properties.addItem(RecordFactory2.dateProperty(7546, outline.getTransform().copy()));
        writeRefList(properties, referencedObjects, outline.getStyle());
        addBoolProperty(properties, 7574, outline.isBold());
        addBoolProperty(properties, 7643, outline.isItalic());
        getBuilder().writeShapeWithList(new RecordList(properties), outline.getNodeKey(), 393251L, referencedObjects);
    }
}
