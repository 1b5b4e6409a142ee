/*
 * Serializes a GroupStyle as one record of type 393241: the transform, then the style bag's child
 * handles, then alignment. GroupStyleReader reads these same property ids back.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

class GroupStyleWriter extends HierarchyNodeWriter<GroupStyle> {
    public GroupStyleWriter(RecordWriter writer) {
        super(writer);
    }

    @Override
    public void build(GroupStyle node) {
        List<Property> properties = new List<Property>();
        List<ObjectHandle> children = new List<ObjectHandle>();

        properties.addItem(RecordFactory2.dateProperty(7546, node.getTransform().H()));

        writeChildNodes(properties, children, node.getStyleBag());
        properties.addItem(RecordFactory2.byteProperty(7171, node.getAlignment()));

        this.getBuilder().writeShapeWithList(new RecordList(properties), node.getNodeKey(), 393241L, children);
    }
}
