/*
 * Rebuilds a TableRow model node from a stored ObjectReference row. It copies the id and modified
 * time, then has the factory build one TableCell per stored cell properties node and appends them
 * in stored order.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.ObjectReference;
import com.aspose.note.internal.layout.TableCellProperties;

class TableRowBuilder extends ModelBuilderBase {
    private final ModelBuilderFactory factory;

    public TableRowBuilder(ModelBuilderFactory factory, com.aspose.note.Document document, ObjectReference rowNode) {
        super(document, rowNode);
        this.factory = factory;
    }

    public TableRow buildRow() {
        TableRow row = new TableRow();
        row.setNodeId(((ObjectReference) this.getHierarchy()).getNodeId());
        row.setLastModifiedTimeInternal(((ObjectReference) this.getHierarchy()).getLastModifiedTime());

        for (TableCellProperties cellNode : ((ObjectReference) this.getHierarchy()).getCells()) {
            row.appendChildLast(this.factory.buildTableCell(this.getDocument(), cellNode).build());
        }

        return row;
    }

    @Override
    public Object build() {
        return this.buildRow();
    }
}
