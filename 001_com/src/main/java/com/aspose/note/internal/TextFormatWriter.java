package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

/**
 * Writes an image node as record 393233 under the property ids TextFormatReader switches on.
 */
class TextFormatWriter extends HierarchyNodeWriter<TextFormat> {
    public TextFormatWriter(RecordWriter writer) {
        super(writer);
    }

    /**
     * The children list collects the references that writeLeafData and writeListEntries add, so
     * their order in the record follows these calls: brush first, tab stops last.
     */
    @Override
    public void build(TextFormat image) {
        List<ObjectHandle> children = new List<ObjectHandle>();
        List<Property> properties = new List<Property>();
        // The modification time is passed as a copy under id 7546, ahead of the float and flag
        // properties.
        properties.addItem(RecordFactory2.dateProperty(7546, image.getLastModifiedTime().copy()));
        // The picture data is the first child reference, ahead of the tags, in the order
        // TextFormatReader dequeues them.
        writeLeafData(properties, children, 7231, 524345L, image.getBrush());
        addFloatProperty(properties, 7195, image.getSpaceBefore());
        addFloatProperty(properties, 7196, image.getSpaceAfter());
        addFloatProperty(properties, 13517, image.getLineSpacing());
        addFloatProperty(properties, 13518, image.getMinimumHeight());
        addFloatProperty(properties, 7188, image.getLeftMargin());
        addFloatProperty(properties, 7189, image.getRightMargin());
        addBoolProperty(properties, 7357, image.isBold());
        addObjectProperty(properties, 7300, image.getRightBorder());
        addObjectProperty(properties, 7230, image.getLeftBorder());
        addCompactIntProperty(properties, 7227, image.getCharacterSpacing());
        addStringProperty(properties, 7639, image.getLanguage());
        addStringProperty(properties, 7768, image.getFontName());
        writeListEntries(properties, children, image.getTabStops());
        // Both lists are written as record 393233 under the node's own key.
        getBuilder().writeShapeWithList(new RecordList(properties), image.getNodeKey(), 393233L, children);
    }
}
