/*
 * Builds a TableCell model node from a TextFormatRecord, pairing fields by position rather than by
 * name: font size becomes max width, italic becomes read-only and language becomes the background
 * color. It then builds one outline element per ShapeProperties in getShadow through the
 * ModelFactory and appends each to the cell. TableCellConverter writes the same pairs in the
 * opposite direction.
 */
package com.aspose.note;

import com.aspose.note.internal.ShapeProperties;
import com.aspose.note.internal.TextFormatRecord;
import com.aspose.note.internal.UnitConverter;

class TableCellBuilder extends AbstractNoteItemBuilder {
    private final ModelFactory nodeFactory;

    public TableCellBuilder(ModelFactory nodeFactory, Document document, TextFormatRecord hierarchy) {
        super(document, hierarchy);
        this.nodeFactory = nodeFactory;
    }

    public TableCell buildTableCell() {
        TableCell result = new TableCell(getDocument());
        result.setMaxWidth(UnitConverter.halfInchesToPoints(((TextFormatRecord) getHierarchy()).getFontSize()));
        result.setIndentPosition(((TextFormatRecord) getHierarchy()).getFontIndex());
        result.setLastModifiedTimeInternal(((TextFormatRecord) getHierarchy()).getPosition().copy());
        result.setRgOutlineIndentDistance(((TextFormatRecord) getHierarchy()).getHighlight());
        result.setReadOnly(((TextFormatRecord) getHierarchy()).isItalic());
        result.setBackgroundColorInternal(((TextFormatRecord) getHierarchy()).getLanguage().copy());
        // Children keep the order of the shadow list; each result is cast to a node before it is
        // appended.
        for (ShapeProperties shape : ((TextFormatRecord) getHierarchy()).getShadow()) {
            result.appendChild((INode) nodeFactory.buildOutlineElement(getDocument(), shape).getModel());
        }
        return result;
    }

    @Override
    public Node build() {
        return this.buildTableCell();
    }
    @Override
    public Object getModel() {
        return this.buildTableCell();
    }
}
