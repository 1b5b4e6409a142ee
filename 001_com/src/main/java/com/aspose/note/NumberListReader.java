package com.aspose.note;

import com.aspose.note.internal.CellProperties;
import com.aspose.note.internal.UnitConverter;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.system.collections.Generic.IGenericList;

class NumberListReader implements ModelHolder {

    private final IGenericList<CellProperties> paragraphs;

    public NumberListReader(final IGenericList<CellProperties> paragraphList) {
        this.paragraphs = paragraphList;
    }

    public NumberList read() {
        if (paragraphs.size() > 0) {
            CellProperties paragraph = paragraphs.get_Item(0);
            if (paragraph != null) {
                String s = com.aspose.note.internal.convert.StringHelper.valueOf(paragraph.getData());
                int num = com.aspose.note.internal.convert.StringHelper.indexOf(s,'\uFFFD');
                String text = com.aspose.note.internal.convert.StringHelper.isNullOrEmpty(paragraph.getTitle()) ? paragraph.getText() : paragraph.getTitle();
                // A stored count of zero is replaced by 0x14 before UnitConverter.halveInt is
                // applied.
                int fontSize = UnitConverter.halveInt(paragraph.getCount() == 0 ? 0x14 : paragraph.getCount());
                final NumberList list;

                if (num > -1) {
                    byte numberFormat = (byte) s.charAt(num + 1);
                    // A character must follow the marker. If the marker is at index 1, the two
                    // characters at 1 and 2 are removed and the marker string is inserted at 1.
                    s = com.aspose.note.internal.convert.StringHelper.insert(com.aspose.note.internal.convert.StringHelper.remove(s, num, 2), num, StringDecoder.decode(new byte[]{}));
                    list = new NumberList(s, numberFormat, text, fontSize);
                } else
                    list = new NumberList(s, text, fontSize);
                {
                    // This block is not part of the else, so it runs for both branches.
                    list.setLastModifiedTimeInternal(paragraph.getBuffer().copy());
                    list.setBold(paragraph.isLocked());
                    list.setItalic(paragraph.isEnabled());
                    // An empty stored color falls back to LayoutDefaults.getDefaultColor.
                    list.setFontColorInternal(Color2.areEqual(paragraph.getProps(), Color2.EMPTY) ? LayoutDefaults.getDefaultColor() : paragraph.getProps().copy());
                    list.setRestart(paragraph.getWidth());
                    list.setLanguageId(paragraph.getIndex());
                }
                return list;
            }
        }
        return null;
    }

    @Override
    public Object getModel() {
        return read();
    }
}
