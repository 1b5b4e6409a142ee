/*
 * Serializes a ShapeProperties as one record of type 393229, made of a property list and an
 * ordered list of child handles. Properties that carry children append their handles as they are
 * written, so the handle order follows the property order. TextShapeReader relies on this order
 * when it drains its queue.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.List;

class TextShapeWriter extends HierarchyNodeWriter<ShapeProperties> {
    public TextShapeWriter(RecordWriter writer) {
        super(writer);
    }

    @Override
    public void build(ShapeProperties node) {
        List<Property> properties = new List<Property>();
        List<ObjectHandle> children = new List<ObjectHandle>();

        properties.addItem(RecordFactory2.dateProperty(7546, node.getTransform().H()));
        // Stroke is written before fill, so a stroke handle precedes a fill handle. The reader
        // dequeues them as it meets 7545 and 7544.
        this.writeOptionalNode(properties, children, node.getStrokeColor(), 7545);
        this.writeOptionalNode(properties, children, node.getFillColor(), 7544);
        properties.addItem(
                RecordFactory2.dateProperty(7433, node.getBounds().H()));
        properties.addItem(RecordFactory2.byteProperty(7171, node.getAlignment()));
        writeChildNodes(properties, children, node.getLineStyle());
        writeNodeList(properties, children, node.getShapeStyle());
        writeChildren(properties, children, node.getChildren());

        // Flags and opacity carry no children, so where they sit in the list does not affect the
        // handle order.
        addBoolProperty(properties, 7346, node.isEnabled());
        addBoolProperty(properties, 7348, node.isFlipped());
        addBoolProperty(properties, 7436, node.isSelected());
        addBoolProperty(properties, 7220, node.isVisible());
        addBoolProperty(properties, 7643, node.isHidden());
        addBoolProperty(properties, 7574, node.isLocked());
        addFloatProperty(properties, 7371, node.getOpacity());

        this.getBuilder().writeShapeWithList(new RecordList(properties), node.getNodeKey(), 393229L, children);
    }

    private void writeChildren(IGenericCollection<Property> properties, IGenericCollection<ObjectHandle> children,
                               IGenericCollection<CellProperties> nodeList) {
        // An empty cell list writes no 7206 property at all, so the reader never draws handles
        // from its queue for it.
        if (nodeList.size() == 0) {
            return;
        }

        // record how many child entries follow
        properties.addItem(RecordFactory2.int32Property(7206,
                Casts.convert(Integer.valueOf(nodeList.size()), Casts.INT32)));

        // write child nodes
        PropertySetWriter propertySetWriter = new PropertySetWriter(this.getBuilder());

        // For three cells, 7206 holds 3 and three handles are appended, and each cell's own
        // property set is written through PropertySetWriter.
        for (CellProperties cellProperties : nodeList) {
            children.addItem(cellProperties.getNodeKey());
            propertySetWriter.build(cellProperties);
        }
    }
}
