package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

/**
 * Serializes a ParagraphStyle as one property list plus a handle list, written as record type
 * 393228.
 */
class ContentWriter extends HierarchyNodeWriter<ParagraphStyle>
{
    public ContentWriter(RecordWriter recordWriter)
    {
        super(recordWriter);
    }
    
    @Override
    public void writeNode(ParagraphStyle node)
    {
        List<ObjectHandle> ids = new List<>();
        List<Property> props = new List<>();
        // The style bag goes first as its raw value, which ContentReader reads under 0x1d7a.
        props.addItem(RecordFactory.int32Property(0x1d7a, node.getStyleBag().getRawValue()));
        // Transform handles go into ids, which is passed with the record so the reader can dequeue
        // them as children.
        writeListEntries(props, ids, node.getTransform());
        // Tab stops are emitted only when present.
        if (node.getTabStops() != null)
        {
            props.addItem(RecordFactory.floatArrayProperty(0x1c12, node.getTabStops()));
        }
        
        // The list type is written as a byte and the alignment as an int16.
        props.addItem(RecordFactory.byteProperty(0x1c13, node.getListType()));
        props.addItem(RecordFactory.int16Property(0x1c03, node.getAlignment()));
        addFloatProperty(props, 0x1c1c, node.getLeftIndent());
        addFloatProperty(props, 0x1c1b, node.getKeepTogether());
        addFloatProperty(props, 0x1c14, node.getLineSpacing());
        addFloatProperty(props, 0x1c15, node.getWrapped());
        addFloatProperty(props, 0x1cec, node.getSpaceAfter());
        addFloatProperty(props, 0x1cdb, node.getRightIndent());
        addBoolProperty(props, 0x1cf9, node.getKerning());
        addBoolProperty(props, 0x1cb2, node.getAllCaps());
        addBoolProperty(props, 0x1c91, node.getBold());
        addBoolProperty(props, 0x1c00, node.getSuperscript());
        addBoolProperty(props, 0x1cff, node.getBorderSpacing());
        addBoolProperty(props, 0x1cb4, node.getHiddenText());
        addBoolProperty(props, 0x1cb5, node.getSmallCaps());
        addBoolProperty(props, 0x1cde, node.getNestingLevel());
        addBoolProperty(props, 0x1d0c, node.getSubscript());
        addObjectProperty(props, 0x1c3e, node.getLeftBorder());
        addObjectProperty(props, 0x1c84, node.getRightBorder());
        ((RecordWriter) getWriter()).writeShapeWithList(new RecordList(props), node.getNodeKey(), 393228L, ids);
    }
}
