package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

/**
 * Writes record 393251L, the id that ShapePropertiesReader collects outline children by. The
 * properties mirror OutlinePropertiesReader.
 */
class OutlinePropertiesWriter extends HierarchyNodeWriter<OutlineProperties> {
    public OutlinePropertiesWriter(RecordWriter context) {
        super(context);
    }

    @Override
    public void write(OutlineProperties outline) {
        List<ObjectHandle> referencedObjects = new List<ObjectHandle>();
        List<Property> properties = (new List<Property>());
        properties.addItem(RecordFactory2.dateProperty(7546, outline.getTransform().copy()));
        writeRefList(properties, referencedObjects, outline.getStyle());
        addBooleanProperty(properties, 7574, outline.isBold());
        addBooleanProperty(properties, 7643, outline.isItalic());
        ((RecordWriter) getContext()).writeShapeWithList(new RecordList(properties), outline.getNodeKey(), 393251L, referencedObjects);
    }
}
