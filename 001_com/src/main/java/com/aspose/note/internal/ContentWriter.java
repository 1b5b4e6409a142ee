/*
 * Serializes a ParagraphStyle into one property record. It gathers typed properties and child
 * handles in two lists, then hands both to the builder together with the node key. The order
 * properties are added here is the order they are written, and ContentReader applies them in
 * stored order.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

class ContentWriter extends HierarchyNodeWriter<ParagraphStyle>
{
    public ContentWriter(RecordWriter recordWriter)
    {
        super(recordWriter);
    }
    
    @Override
    public void build(ParagraphStyle node)
    {
        // ids collects child handles from the style bag, while props collects the property records
        // in write order.
        List<ObjectHandle> ids = new List<>();
        List<Property> props = new List<>();
        // The transform goes first, which ContentReader reads under 0x1d7a.
        props.addItem(RecordFactory2.dateProperty(0x1d7a, node.getTransform().copy()));
        // Style bag handles go into ids, which is passed with the record so the reader can dequeue
        // them as children.
        writeChildNodes(props, ids, node.getStyleBag());
        // Tab stops are written only when set. Without this property the reader leaves tab stops
        // at ParagraphStyle's default.
        if (node.getTabStops() != null)
        {
            props.addItem(RecordFactory2.pointsProperty(0x1c12, node.getTabStops()));
        }
        
        // List type and alignment are written every time, whatever their values.
        props.addItem(RecordFactory2.byteProperty(0x1c13, node.getListType()));
        props.addItem(RecordFactory2.int16Property(0x1c03, node.getAlignment()));
        addFloatProperty(props, 0x1c1c, node.getLeftIndent());
        addFloatProperty(props, 0x1c1b, node.getSpaceBefore());
        addFloatProperty(props, 0x1c14, node.getLineSpacing());
        addFloatProperty(props, 0x1c15, node.getTopMargin());
        addFloatProperty(props, 0x1cec, node.getSpaceAfter());
        addFloatProperty(props, 0x1cdb, node.getRightIndent());
        addBoolProperty(props, 0x1cf9, node.isKerning());
        addBoolProperty(props, 0x1cb2, node.isAllCaps());
        addBoolProperty(props, 0x1c91, node.isBold());
        addBoolProperty(props, 0x1c00, node.isSuperscript());
        addBoolProperty(props, 0x1cff, node.isStrike());
        addBoolProperty(props, 0x1cb4, node.isHiddenText());
        addBoolProperty(props, 0x1cb5, node.isSmallCaps());
        addBoolProperty(props, 0x1cde, node.isUnderline());
        addBoolProperty(props, 0x1d0c, node.isSubscript());
        addObjectProperty(props, 0x1c3e, node.getLeftBorder());
        addObjectProperty(props, 0x1c84, node.getRightBorder());
        // The record list, node key, record kind constant and child handles are written together
        // as one shape.
        getBuilder().writeShapeWithList(new RecordList(props), node.getNodeKey(), 393228L, ids);
    }
}
