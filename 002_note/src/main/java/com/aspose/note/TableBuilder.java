/*
 * Rebuilds a Table model node from a stored TableProperties node. It copies the id, modified time,
 * border visibility, alignments and tags, creates one TableColumn per stored column, then has the
 * factory build and append each row. The hierarchy passed to the base constructor is cast back to
 * TableProperties on each access.
 */
package com.aspose.note;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.ObjectReference;
import com.aspose.note.internal.layout.TableProperties;

class TableBuilder extends ModelBuilderBase {
    private final ModelBuilderFactory factory;

    public TableBuilder(ModelBuilderFactory factory, com.aspose.note.Document document, TableProperties tableNode) {
        super(document, tableNode);
        this.factory = factory;
    }

    public Table buildTable() {
        Table table = new Table();
        table.setNodeId(((TableProperties) this.getHierarchy()).getNodeId());
        table.setLastModifiedTimeInternal(((TableProperties) this.getHierarchy()).getLastModifiedTime());
        table.setBordersVisible(((TableProperties) this.getHierarchy()).isBordersVisible());
        table.setLayoutAlignmentInParent(((TableProperties) this.getHierarchy()).getLayoutAlignmentInParent());
        table.setLayoutAlignmentSelf(((TableProperties) this.getHierarchy()).getLayoutAlignmentSelf());
        this.applyTags(((TableProperties) this.getHierarchy()).getTags(), table);

        for (int i = 0; i < ((TableProperties) this.getHierarchy()).getColumnCount(); i++) {
            // Lock flags are packed eight columns to a byte, lowest bit first: column 10 reads bit
            // 2 of byte 1. A column is unlocked when there is no table style.
            boolean locked = (((TableProperties) this.getHierarchy()).getTableStyle() != null) && (Casts.toInt(((TableProperties) this.getHierarchy()).getTableStyle().getLockFlags()[i / 8], Casts.BYTE) & (1 << (i % 8))) != 0;
            // Without a widths array the width is 0; stored widths are half-inch units and are
            // converted to points below.
            float width = ((TableProperties) this.getHierarchy()).getColumnWidths() != null ? ((TableProperties) this.getHierarchy()).getColumnWidths().getWidths()[i] : 0;

            TableColumn column = new TableColumn();
            column.setWidth(DisplayUnitsConverter.halfInchToPoint(width));
            column.setLockedWidth(locked);
            table.getColumns().addItem(column);
        }

        // Rows are built in stored order and appended last, so their order is kept.
        for (ObjectReference row : ((TableProperties) this.getHierarchy()).getRows()) {
            table.appendChildLast(this.factory.buildTableRow(this.getDocument(), row).build());
        }

        return table;
    }

    @Override
    public Object build() {
        return buildTable();
    }
}
