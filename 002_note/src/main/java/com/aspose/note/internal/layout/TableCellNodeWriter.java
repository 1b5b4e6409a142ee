/*
 * Serializes a TableCellProperties as one TABLE_CELL_NODE entry covering the property ids
 * TableCellNodeReader handles. The order is layout, children, indents, alignment, type code, then
 * width, the four flags and the colour. Children are handled by the inherited writeMixedRuns,
 * which receives both the property list and the ids list that later becomes the entry's reference
 * list.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.List;

/**
 * Table cell node writer
 */
class TableCellNodeWriter extends BlockWriter<TableCellProperties> {
    public TableCellNodeWriter(final com.aspose.note.internal.layout.ObjectWriter proxy) {
        super(proxy);
    }

    /**
     * Writes the properties TableCellNodeReader reads; the border and font are written only when
     * set, the rest always.
     */
    @Override
    public void write(final TableCellProperties instance) {
        final List<ObjectId> ids = new List<ObjectId>();
        final List<Property> properties = new List<Property>();

        properties.addItem(PropertyFactory.createDouble(7546, instance.getLayout()));

        // ids is handed only to writeMixedRuns, so this call must come before putEntry for the
        // entry to carry the children's references.
        writeMixedRuns(properties, ids, instance.getChildren());

        if (instance.getBorder() != null)
            properties.addItem(PropertyFactory.createFloatRecord(7186, instance.getBorder()));

        properties.addItem(PropertyFactory.createByte(7187, instance.getAlignment()));
        // getTypeCode is the constant 1; the reader skips 7171 when reading back.
        properties.addItem(PropertyFactory.createByte(7171, instance.getTypeCode()));

        addFloat(properties, 7195, instance.getSpacing());
        addBoolean(properties, 7313, instance.isVisible());
        addBoolean(properties, 7390, instance.isBold());
        addBoolean(properties, 7574, instance.isItalic());
        addBoolean(properties, 7643, instance.isUnderline());

        // A font equal to EMPTY produces no 7718 property, and the reader's EMPTY fallback then
        // restores the same value.
        if (Color2.notEquals(instance.getFont(), Color2.EMPTY))
            addColorPair(properties, 7718, instance.getFont().copy(), Color2.EMPTY.copy());

        getProxyContext().putEntry(new PropertyList(properties), instance.getNodeId(), NodeTypeIds.TABLE_CELL_NODE, ids);
    }
}
