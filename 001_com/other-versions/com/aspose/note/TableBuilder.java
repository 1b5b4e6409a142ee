/*
 * Rebuilds a Table model node from a ShapeProperties2 record. It copies the record's transform as
 * the last-modified time, along with border visibility, both layout alignments and the tags. It
 * then creates as many TableColumn objects as getTop reports, and asks the ModelFactory to build
 * and append one TableRow per OutlineProperties entry. TableConverter writes these same fields
 * from a Table. Both build and getModel call buildTable, so each call produces a new Table.
 */
package com.aspose.note;

import com.aspose.note.internal.OutlineProperties;
import com.aspose.note.internal.ShapeProperties2;
import com.aspose.note.internal.UnitConverter;
import com.aspose.note.internal.Casts;

class TableBuilder extends AbstractNoteItemBuilder {
    private final ModelFactory nodeFactory;

    public TableBuilder(ModelFactory nodeFactory, Document document, ShapeProperties2 hierarchy) {
        super(document, hierarchy);
        this.nodeFactory = nodeFactory;
    }

    public Table buildTable() {
        Table result = new Table(getDocument());
        result.setLastModifiedTimeInternal(((ShapeProperties2) getHierarchy()).getTransform().copy());
        result.setBordersVisible(((ShapeProperties2) getHierarchy()).isVisible());
        result.setLayoutAlignmentInParent(((ShapeProperties2) getHierarchy()).getStartMarker());
        result.setLayoutAlignmentSelf(((ShapeProperties2) getHierarchy()).getEndMarker());
        convertItems(((ShapeProperties2) getHierarchy()).getItems(), result.getTagsInternal());
        // Column i reads bit i%8 of byte i/8 of the fill data; for example, column 10 reads bit 2
        // of byte 1. With no fill data, no column is locked.
        for (int i = 0; i < ((ShapeProperties2) getHierarchy()).getTop(); i++) {
            // One bit per column marks a locked width
            boolean locked = ((ShapeProperties2) getHierarchy()).getFillData() != null &&
                             (Casts.castToInt(Byte.valueOf(((ShapeProperties2) getHierarchy()).getFillData().getData()[i / 8]), 6) &
                              (1 << (i%8))) != 0;
            // The geometry array is indexed by column, so when present it must hold at least
            // getTop values. With no geometry, every column gets width 0 before conversion.
            float width = ((ShapeProperties2) getHierarchy()).getGeometry() != null ? ((ShapeProperties2) getHierarchy()).getGeometry().getValues()[i] : 0.0f;
            TableColumn column = new TableColumn();
            column.setWidth(UnitConverter.halfInchesToPoints(width));
            column.setLockedWidth(locked);
            result.getColumns().addItem(column);
        }
        // Rows keep the order of the attributes list, and the cast assumes the factory's model for
        // a row is a node.
        for (OutlineProperties attribute : ((ShapeProperties2) getHierarchy()).getAttributes()) {
            result.appendChild((INode) nodeFactory.buildTableRow(getDocument(), attribute).getModel());
        }
        return result;
    }

    @Override
    public Node build() {
        return this.buildTable();
    }
    @Override
    public Object getModel() {
        return this.buildTable();
    }
}
