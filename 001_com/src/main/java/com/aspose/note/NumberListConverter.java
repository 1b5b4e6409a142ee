/*
 * Converts a NumberList into a CellProperties record, the reverse of NumberListReader, and returns
 * null for a null list. A list without a number format stores the font in the text field and the
 * format string unchanged. A numbered list stores the font in the title field and replaces a
 * marker in the format string with a one-character string made from the format byte. The height
 * field records which case applied: 1 without a number format, 0 with one.
 */
package com.aspose.note;

import com.aspose.note.internal.ObjectHandle;
import com.aspose.note.internal.CellProperties;
import com.aspose.note.internal.UnitConverter;

class NumberListConverter implements IFactory {
    private final NumberList numberList;

    public NumberListConverter(NumberList number) {
        numberList = number;
    }

    public CellProperties convert() {
        if (numberList != null) {
            CellProperties cellProps = new CellProperties(ObjectHandle.createNew());
            if (numberList.getNumberFormat() == null) {
                cellProps.setText(numberList.getFont());
                cellProps.setData(com.aspose.note.internal.convert.StringHelper.toCharArray(numberList.getFormat()));
            } else {
                cellProps.setTitle(numberList.getFont());
                cellProps.setData(com.aspose.note.internal.convert.StringHelper.toCharArray(com.aspose.note.internal.convert.StringHelper.replace(numberList.getFormat(), StringDecoder.decode(new byte[]{}), com.aspose.note.internal.convert.StringHelper.concat(new String[]{"", new String(new byte[]{numberList.getNumberFormat()})}))));
            }

            cellProps.setBuffer(numberList.getLastModifiedTimeInternal().copy());
            cellProps.setLocked(numberList.isBold());
            cellProps.setEnabled(numberList.isItalic());
            cellProps.setProps(numberList.getFontColorInternal().copy());
            // Font size is stored through UnitConverter.doubleInt, and the reader reverses it with
            // halveInt.
            cellProps.setCount(UnitConverter.doubleInt(numberList.getFontSize()));
            cellProps.setWidth(numberList.getRestart());
            cellProps.setHeight(numberList.getNumberFormat() == null ? 1 : 0);
            cellProps.setIndex(numberList.getLanguageId());

            return cellProps;
        } else
            return null;
    }

    @Override
    public Object create() {
        return convert();
    }
}
