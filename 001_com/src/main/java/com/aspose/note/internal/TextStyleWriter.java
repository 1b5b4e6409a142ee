/*
 * Serializes a TextStyle into a property list plus child records and hands both to the builder as
 * one shape record. Properties are added in a fixed order, and several are skipped when their
 * value counts as unset.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

class TextStyleWriter extends HierarchyNodeWriter<TextStyle> {
    public TextStyleWriter(RecordWriter writer) {
        super(writer);
    }

    @Override
    public void build(TextStyle value) {
        List childRecords = new List<>();
        List<Property> properties = new List<>();
        // The matrix is always written, since TextStyle initializes it to a non-null value.
        properties.addItem(RecordFactory2.dateProperty(7546, value.getMatrix().copy()));
        // Font is handled before background; the reader assigns queued child handles in the order
        // that properties 7231 and 7579 appear.
        writeLeafData(properties, childRecords, 7231, 524345L, value.getFont());
        writeLeafData(properties, childRecords, 7579, 524342L, value.getBackground());
        addFloatProperty(properties, 7195, value.getLeftMargin());
        addFloatProperty(properties, 7196, value.getRightMargin());
        addFloatProperty(properties, 13517, value.getWidth());
        addFloatProperty(properties, 13518, value.getHeight());
        addFloatProperty(properties, 7188, value.getOffsetX());
        addFloatProperty(properties, 7189, value.getOffsetY());
        addBoolProperty(properties, 7357, value.isBold());
        addBoolProperty(properties, 7574, value.isItalic());
        addBoolProperty(properties, 7643, value.isUnderline());
        addBoolProperty(properties, 7724, value.isVisible());
        addObjectProperty(properties, 7300, value.getLineColor());
        addObjectProperty(properties, 7230, value.getFillColor());
        // A font size of 0 is treated as unset and is not written.
        if (value.getFontSize() != 0) {
            properties.addItem(RecordFactory2.int32Property(7227, value.getFontSize()));
        }
        addCompactIntProperty(properties, 7460, value.getAlignment());
        if (value.getHyperlinkUrl() != null) {
            properties.addItem(RecordFactory2.unicodeStringProperty(7580, value.getHyperlinkUrl()));
        }
        if (value.getHyperlinkTitle() != null) {
            properties.addItem(RecordFactory2.unicodeStringProperty(7581, value.getHyperlinkTitle()));
        }
        // Line spacing is tied to the font name: without a name, neither property is written.
        if (value.getFontName() != null) {
            properties.addItem(RecordFactory2.unicodeStringProperty(7202, value.getFontName()));
            properties.addItem(RecordFactory2.int16Property(7422, value.getLineSpacing()));
        }
        // Tab stops are added after all scalar properties.
        writeListEntries(properties, childRecords, value.getTabStops());
        getBuilder().writeShapeWithList(new RecordList(properties),
                value.getNodeKey(),
                393269L, childRecords);
    }
}
