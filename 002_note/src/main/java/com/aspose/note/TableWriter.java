/*
 * Serializes a Table into a TableProperties node. It counts rows and columns, copies border and
 * alignment settings, resolves tags through a reader, encodes column widths and lock flags, then
 * serializes each row through a row writer from the factory. buildColumns returns the widths and
 * hands back the lock bits through a one-element array, which stays null when no column is locked.
 */
package com.aspose.note;

import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.layout.ColumnLocks;
import com.aspose.note.internal.layout.ColumnWidths;
import com.aspose.note.internal.layout.ExceptionFactory;
import com.aspose.note.internal.layout.TableProperties;
import com.aspose.note.internal.layout.ObjectReference;

class TableWriter implements INodeSerializer {
    private final Table table;

    private final NodeSerializerFactory context;

    public TableWriter(Table table, NodeSerializerFactory context) {
        this.table = table;
        this.context = context;
    }

    public TableProperties createTableNode() {
        TableProperties dataNode = new TableProperties(this.table.getNodeId());
        dataNode.setLastModifiedTime(this.table.getLastModifiedTimeInternal().toStoredTime());
        // The row count comes from enumerating the table's rows.
        dataNode.setRowCount(CollectionHelper.count(this.table));
        dataNode.setColumnCount(this.table.getColumns().size());
        dataNode.setBordersVisible(this.table.isBordersVisible());
        dataNode.setLayoutAlignmentInParent(this.table.getLayoutAlignmentInParent());
        dataNode.setLayoutAlignmentSelf(this.table.getLayoutAlignmentSelf());

        dataNode.setTags(this.context.createReader().getTags(this.table.getNodeId(), this.table.getTags()));

        // The one-element array acts as an out parameter, so buildColumns can return the widths
        // and the locks at once.
        ColumnLocks[] locksWrapper = new ColumnLocks[] { null };
        dataNode.setColumnWidths(this.buildColumns(locksWrapper));
        dataNode.setTableStyle(locksWrapper[0]);

        for (TableRow row : this.table) {
            INodeSerializer writer = this.context.createTableRowWriter(row);
            dataNode.getRows().add((ObjectReference) writer.getValue());
        }

        return dataNode;
    }

    private ColumnWidths buildColumns(ColumnLocks[] locks) {
        // Throws before any work when the column count is outside 1 to 255.
        this.validateColumnCount();

        float[] widths = new float[table.getColumns().size()];

        // One byte holds the flags of eight columns, so 9 columns need ceil(9/8) = 2 bytes.
        int maxArgs = Casts.toInt(ColorMath.ceiling(this.table.getColumns().size() / 8d), Casts.DOUBLE);
        byte[] args = new byte[maxArgs];
        for (int i = 0; i < this.table.getColumns().size(); i++) {
            TableColumn column = this.table.getColumns().get_Item(i);
            if (column.getLockedWidth()) {
                // Adds 2^(i%8) to byte i/8. Each bit is added only once, so this sets bit i%8;
                // column 10 adds 4 to byte 1, the layout TableBuilder reads back.
                args[i / 8] += Casts.toByte(ColorMath.pow(2, i % 8), Casts.DOUBLE);
            }

            // Widths are stored in half-inch units with a floor of 1, so a column of width 0 is
            // stored as 1.
            widths[i] = Math.max(DisplayUnitsConverter.pointToHalfInch(column.getWidth()), 1);
        }

        // If lock arrays contain only zeros - clear the lock info.
        locks[0] = null;
        // Any nonzero byte means at least one column is locked; otherwise locks[0] stays null and
        // no table style is written.
        for (byte temp : args) {
            if (temp != 0) {
                // The count fits in a byte's bit pattern because validation caps it at 255.
                locks[0] = new ColumnLocks((byte) this.table.getColumns().size(), args);
                break;
            }
        }

        return new ColumnWidths(widths);
    }

    /**
     * The range 1 to 255 matches the single byte that stores the count in ColumnLocks.
     */
    private void validateColumnCount() {
        int min = 1;
        int max = 255;
        if (this.table.getColumns().size() > max || this.table.getColumns().size() < min) {
            throw ExceptionFactory.newIncorrectStructure(String.format("The number of columns in a table MUST be from %d through %d.", min, max));
        }
    }

    /**
     * Gets an object that represents the value of the current node.
     * @return An object that represents the value of the current node.
     */
    @Override
    public Object getValue() {
        return this.createTableNode();
    }
}
