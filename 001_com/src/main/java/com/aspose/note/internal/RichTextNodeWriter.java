/*
 * Turns a RichTextNode into a property list plus an ordered list of child object ids and hands
 * both to the builder's writeShapeWithList. The header style and the text runs are written as
 * their own records through StyleWriter and TextRunFormatWriter as they are met. Optional values
 * produce no property when null, empty or zero, which matches the reader's defaults when a
 * property is absent.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

class RichTextNodeWriter extends HierarchyNodeWriter<RichTextNode> {
    public RichTextNodeWriter(RecordWriter owner) {
        super(owner);
    }

    @Override
    public void build(RichTextNode value) {
        // Ids are appended in property order: header first, then text runs, then styles, which is
        // the order RichTextNodeReader dequeues them.
        List<ObjectHandle> objectIds = new List<ObjectHandle>();
        List<Property> properties = new List<Property>();
        appendSingle(properties, objectIds, value.getHeader());
        appendCollection(properties, objectIds, value.getChildren(), value.getBreakPoints());
        properties.addItem(RecordFactory2.dateProperty(7546, value.getLayout().copy()));
        addObjectProperty(properties, 7300, value.getRightBorder());
        addObjectProperty(properties, 7230, value.getLeftBorder());
        // Skipped when zero, since a node read without 13431 keeps a zero alignment.
        if (Casts.castToInt(Byte.valueOf(value.getAlignment()), Casts.BYTE) != 0) {
            properties.addItem(RecordFactory2.byteProperty(13431, value.getAlignment()));
        }

        addBoolProperty(properties, 7390, value.isCollapsed());
        addBoolProperty(properties, 7168, value.isSelected());
        addBoolProperty(properties, 7304, value.isStrikethrough());
        addBoolProperty(properties, 7436, value.isLocked());
        addBoolProperty(properties, 7348, value.isReadOnly());
        addBoolProperty(properties, 7349, value.isHidden());
        addBoolProperty(properties, 7303, value.isUnderlined());
        // Always written, even when the level is zero.
        properties.addItem(RecordFactory2.int16Property(7422, value.getLevel()));
        if (value.getText() != null) {
            properties.addItem(RecordFactory2.stringProperty(value.getText()));
        }

        if (value.getFontName() != null) {
            properties.addItem(RecordFactory2.unicodeStringProperty(7202, value.getFontName()));
        }

        writeListEntries(properties, objectIds, value.getStyles());
        getBuilder().writeShapeWithList(new RecordList(properties), value.getNodeKey(), 393230L, objectIds);
    }

    private void appendSingle(List<Property> properties, List<ObjectHandle> objectIds, ShapeStyle value) {
        if (value == null) {
            return;
        }

        properties.addItem(RecordFactory2.emptyProperty(13356));
        objectIds.addItem(value.getNodeKey());
        new StyleWriter(getBuilder()).build(value);
    }

    private void appendCollection(List<Property> properties, List<ObjectHandle> objectIds, IGenericList<TextRunFormat> value, int[] breakPoints) {
        // An empty run list returns before the break point check, so break points are written only
        // together with at least one run.
        if (value.size() == 0) {
            return;
        }

        properties.addItem(RecordFactory2.int32Property(7699, Casts.convert(Integer.valueOf(value.size()), Casts.INT32)));
        for (TextRunFormat node : value) {
            objectIds.addItem(node.getNodeKey());
            new TextRunFormatWriter(getBuilder()).build(node);
        }

        // Needs a non-null array here; the constructor's empty array meets this when
        // setBreakPoints was never called.
        if (breakPoints.length > 0) {
            properties.addItem(RecordFactory2.intArrayProperty(7698, breakPoints));
        }
    }
}
