/*
 * Converts a TableCell into a TextFormatRecord, using the same field pairing that TableCellBuilder
 * reads back. Max width goes into the font size via pointsToHalfInches, indent and outline
 * distance go into font index and highlight, read-only goes into italic and background color into
 * language. Bold is forced true and the color index is set to 0. Each OutlineElement child is
 * converted by the factory and added to the shadow list in order.
 */
package com.aspose.note;

import com.aspose.note.internal.ObjectHandle;
import com.aspose.note.internal.ShapeProperties;
import com.aspose.note.internal.TextFormatRecord;
import com.aspose.note.internal.UnitConverter;

class TableCellConverter implements IFactory {
    private final TableCell cell;
    private final ConverterFactory converterFactory;

    public TableCellConverter(TableCell cell, ConverterFactory converterFactory) {
        this.cell = cell;
        this.converterFactory = converterFactory;
    }

    public TextFormatRecord convert() {
        TextFormatRecord result = new TextFormatRecord(ObjectHandle.createNew());
        result.setLastModifiedTime(cell.getLastModifiedTimeInternal().copy());
        result.setFontSize(UnitConverter.pointsToHalfInches(cell.getMaxWidth()));
        result.setFontIndex(cell.getIndentPosition());
        result.setHighlight(cell.getRgOutlineIndentDistance());
        result.setBold(true);
        result.setItalic(cell.isReadOnly());
        result.setLanguage(cell.getBackgroundColorInternal().copy());
        result.setColorIndex((byte) 0);
        for (OutlineElement child : cell) {
            IFactory childConverter = converterFactory.createOutlineElementConverter(child);
            result.getShadow().add((ShapeProperties) childConverter.create());
        }
        return result;
    }

    @Override
    public Object create() {
        return convert();
    }
}
