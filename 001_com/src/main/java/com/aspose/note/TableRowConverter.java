/*
 * Converts a TableRow into an OutlineProperties record. The row's last-modified time goes into the
 * transform field, and the factory's cell converter adds one TextFormatRecord per cell in row
 * order. TableRowBuilder reads these same two parts back.
 */
package com.aspose.note;

import com.aspose.note.internal.ObjectHandle;
import com.aspose.note.internal.OutlineProperties;
import com.aspose.note.internal.TextFormatRecord;

class TableRowConverter implements IFactory {
    private final TableRow row;
    private final ConverterFactory converterFactory;

    public TableRowConverter(TableRow row, ConverterFactory converterFactory) {
        this.row = row;
        this.converterFactory = converterFactory;
    }

    public OutlineProperties convert() {
        OutlineProperties result = new OutlineProperties(ObjectHandle.createNew());
        result.setTransform(row.getLastModifiedTimeInternal().copy());
        for (TableCell cell : row) {
            IFactory cellConverter = converterFactory.createTableCellConverter(cell);
            result.getStyle().add((TextFormatRecord) cellConverter.create());
        }
        return result;
    }

    @Override
    public Object create() {
        return convert();
    }
}
