/*
 * Converts a Table into a ShapeProperties2 record. It copies the timestamp, row count, column
 * count, border and alignment settings, converts the tags, builds the column widths and lock bits,
 * and then converts each row in order through the factory. buildColumns returns the widths and
 * passes the optional lock-bit record out through a one-element array.
 */
package com.aspose.note;

import com.aspose.note.internal.ByteFloatsPair;
import com.aspose.note.internal.ObjectHandle;
import com.aspose.note.internal.OutlineProperties;
import com.aspose.note.internal.ShapeProperties2;
import com.aspose.note.internal.TaggedBytes;
import com.aspose.note.internal.UnitConverter;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.ExceptionFactory;

class TableConverter implements IFactory {
    private final Table table;
    private final ConverterFactory converterFactory;

    public TableConverter(Table table, ConverterFactory converterFactory) {
        this.table = table;
        this.converterFactory = converterFactory;
    }

    public ShapeProperties2 convert() {
        ShapeProperties2 result = new ShapeProperties2(ObjectHandle.createNew());
        result.setLastModifiedTime(table.getLastModifiedTimeInternal().copy());
        result.setNodeType(table.getChildren().size());
        result.setTop(table.getColumns().size());
        result.setVisible(table.isBordersVisible());
        result.setLayoutAlignmentInParent(table.getLayoutAlignmentInParent());
        result.setLayoutAlignmentSelf(table.getLayoutAlignmentSelf());
        result.setItems(converterFactory.createTagConverter().convertTags(table.getTagsInternal()));
        // This one-element array acts as an out parameter. It stays null when no column is locked,
        // so the fill data is then absent.
        TaggedBytes[] columnFlags = new TaggedBytes[] { null };
        ByteFloatsPair geometry = buildColumns(columnFlags);
        result.setGeometry(geometry);
        result.setFillData(columnFlags[0]);
        for (TableRow row : table) {
            IFactory rowConverter = converterFactory.createTableRowConverter(row);
            result.getAttributes().add((OutlineProperties) rowConverter.create());
        }
        return result;
    }

    /**
     * Lock bits are packed eight per byte, adding 2^(i%8) to byte i/8. For example, 10 columns
     * need 2 bytes, and locking columns 0 and 9 yields bytes 1 and 2.
     */
    private ByteFloatsPair buildColumns(TaggedBytes[] columnFlags) {
        validateColumnCount();
        float[] values = new float[table.getColumns().size()];
        byte[] flags = new byte[Casts.castToInt(
                IntMath.ceil(table.getColumns().size() / 8.0),
            Casts.DOUBLE)];
        for (int i = 0; i < table.getColumns().size(); i++) {
            TableColumn column = (TableColumn) table.getColumns().get_Item(i);
            if (column.getLockedWidth()) {
                flags[i / 8] = (byte) (Casts.castToInt(flags[i / 8], Casts.BYTE) +
                                       Casts.castToInt(
                                           Casts.castDoubleToInt(Double.valueOf(IntMath.pow(2.0d, (i % 8))),
                                       Casts.DOUBLE),
                                       Casts.BYTE));
            }
            values[i] = UnitConverter.pointsToHalfInches(column.getWidth());
        }
        // The flag record is emitted only when some byte is nonzero. Its count byte holds the
        // column count, which validation keeps within eight bits.
        columnFlags[0] = null;
        for (byte flag : flags) {
            if (flag != 0) {
                columnFlags[0] = new TaggedBytes((byte) table.getColumns().size(), flags);
                break;
            }
        }
        return new ByteFloatsPair((byte) table.getColumns().size(), values);
    }

    /**
     * A table must have from 1 to 255 columns; otherwise an incorrect-structure exception is
     * thrown before any array is allocated.
     */
    private void validateColumnCount() {
        if (table.getColumns().size() > 255 || table.getColumns().size() < 1)
        {
            throw ExceptionFactory.createIncorrectStructure(StringDecoder.decode(new byte[] { }));
        }
    }

    @Override
    public Object create() {
        return convert();
    }
}
