/*
 * Serializes a TableCell into a TableCellProperties node. The maximum width is converted from
 * points to half-inch units, and the modified time and background color are converted to their
 * stored forms. Indent distance and the read-only flag are copied, enabled is always true and the
 * reserved byte is 0. Each outline element or outline group child is serialized by a writer from
 * the factory and added as a drawable; other child kinds are skipped.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.Drawable;
import com.aspose.note.internal.layout.TableCellProperties;

class TableCellWriter implements INodeSerializer {
    private final TableCell cell;

    private final NodeSerializerFactory context;

    public TableCellWriter(TableCell cell, NodeSerializerFactory context) {
        this.cell = cell;
        this.context = context;
    }

    public TableCellProperties createCellNode() {
        TableCellProperties style3 = new TableCellProperties(cell.getNodeId());
        style3.setLastModifiedTime(cell.getLastModifiedTimeInternal().toStoredTime());
        style3.setMaxWidth(DisplayUnitsConverter.pointToHalfInch(cell.getMaxWidth()));
        style3.setRgOutlineIndentDistance(cell.getRgOutlineIndentDistance());
        style3.setEnabled(true);
        style3.setReadOnly(cell.isReadOnly());
        style3.setBackgroundColor(cell.getBackgroundColorInternal().toStoredColor());
        style3.setReserved((byte) 0);

        // Children are written in the cell's own order.
        for (IOutlineChildNode child : cell) {
            if (child instanceof OutlineElement) {
                INodeSerializer writer = this.context.createOutlineElementWriter((OutlineElement) child);
                style3.getChildren().add((Drawable) writer.getValue());
            } else if (child instanceof OutlineGroup) {
                INodeSerializer writer = this.context.createOutlineGroupWriter((OutlineGroup) child);
                style3.getChildren().add((Drawable) writer.getValue());
            }
        }

        return style3;
    }

    /**
     * Gets an object that represents the value of the current node.
     * @return An object that represents the value of the current node.
     */
    @Override
    public Object getValue() {
        return this.createCellNode();
    }
}
