/*
 * Builds a TableRow from an OutlineProperties record. The record's transform value becomes the
 * row's last-modified time, and for each TextFormatRecord in getStyle the ModelFactory builds a
 * cell that is appended in record order. Each build or getModel call creates a new row.
 */
package com.aspose.note;

import com.aspose.note.internal.OutlineProperties;
import com.aspose.note.internal.TextFormatRecord;

class TableRowBuilder extends AbstractNoteItemBuilder {
    private final ModelFactory nodeFactory;

    public TableRowBuilder(ModelFactory nodeFactory, Document document, OutlineProperties hierarchy) {
        super(document, hierarchy);
        this.nodeFactory = nodeFactory;
    }

    public TableRow buildTableRow() {
        TableRow result = new TableRow(getDocument());
        result.setLastModifiedTimeInternal(((OutlineProperties) getHierarchy()).getTransform().copy());
        for (TextFormatRecord cellHierarchy : ((OutlineProperties) getHierarchy()).getStyle()) {
            result.appendChild((INode) nodeFactory.buildTableCell(getDocument(), cellHierarchy).getModel());
        }
        return result;
    }

    @Override
    public Node build() {
        return this.buildTableRow();
    }
    @Override
    public Object getModel() {
        return this.buildTableRow();
    }
}
