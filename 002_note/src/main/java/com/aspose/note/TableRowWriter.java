/*
 * Serializes a TableRow into an ObjectReference node with its id and stored modified time. It adds
 * one TableCellProperties node per cell, in row order, each produced by a cell writer that the
 * factory creates.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.ObjectReference;
import com.aspose.note.internal.layout.TableCellProperties;

class TableRowWriter implements INodeSerializer {
    private final TableRow row;

    private final NodeSerializerFactory context;

    public TableRowWriter(TableRow row, NodeSerializerFactory context) {
        this.row = row;
        this.context = context;
    }

    public ObjectReference createRowNode() {
        ObjectReference reference = new ObjectReference(row.getNodeId());
        reference.setLastModifiedTime(row.getLastModifiedTimeInternal().toStoredTime());

        for (TableCell cell : row) {
            INodeSerializer writer = this.context.createTableCellWriter(cell);
            reference.getCells().add((TableCellProperties) writer.getValue());
        }

        return reference;
    }

    @Override
    public Object getValue() {
        return this.createRowNode();
    }
}
