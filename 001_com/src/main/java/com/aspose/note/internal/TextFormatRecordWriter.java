/*
 * Writes a TextFormatRecord as a record of file node id 393252. It writes the position, the shadow
 * list with its child handles, the color and font indexes, the font size and the four style flags.
 * Highlight is written only when it is set, and language only when it differs from Color2.DEFAULT.
 * The property ids match those TextFormatRecordReader reads, so optional properties that are left
 * out come back as the record's defaults.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.system.collections.Generic.List;

class TextFormatRecordWriter extends HierarchyNodeWriter<TextFormatRecord> {


    public TextFormatRecordWriter(RecordWriter ownerBuilder) {
        super(ownerBuilder);
    }

    @Override
    public void build(TextFormatRecord data) {
        List<ObjectHandle> children = new List<ObjectHandle>();
        List<Property> node = new List<Property>();
        node.addItem(RecordFactory2.dateProperty(0x1d7a, data.getPosition().copy()));

        writeTwoByteList(node, children, data.getShadow());
        if (data.getHighlight() != null) {
            node.addItem(RecordFactory2.pointsProperty(0x1c12, data.getHighlight()));
        }
        node.addItem(RecordFactory2.byteProperty(0x1c13, data.getColorIndex()));
        node.addItem(RecordFactory2.byteProperty(0x1c03, data.getFontIndex()));
        addFloatProperty(node, 0x1c1b, data.getFontSize());
        addBoolProperty(node, 0x1c91, data.isBold());
        addBoolProperty(node, 0x1cde, data.isItalic());
        addBoolProperty(node, 0x1d96, data.isUnderline());
        addBoolProperty(node, 0x1ddb, data.isStrike());
        if (Color2.notEquals(data.getLanguage(), Color2.DEFAULT)) {
            addColorProperty(node, 0x1e26, data.getLanguage().copy(), Color2.DEFAULT.copy());
        }
        // The record is written only after every property has been added to node.
        getBuilder().writeShapeWithList(new RecordList(node), data.getNodeKey(), 393252L, children);
    }

}
