/*
 * Turns the first run record of a list into a NumberList and undoes what NumberListSerializer
 * writes: it unwraps the length-prefixed format text, splits out an embedded number-format marker,
 * and maps the record's flags, colour and numeric fields onto the list.
 */
package com.aspose.note;

import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.layout.DefaultFonts;
import com.aspose.note.internal.layout.RunProperties;
import com.aspose.note.system.collections.Generic.IGenericList;

class NumberListDeserializer implements ModelBuilder {
    @Override
    public Object build() {
        return toNumberList();
    }

    private final IGenericList<RunProperties> items;

    public NumberListDeserializer(
            IGenericList<RunProperties> items) {
        this.items = items;
    }

    public final NumberList toNumberList() {
        RunProperties numberListRecord;
        NumberList numberList;
        String format;
        String font;
        int emToSize;
        char numberFormat;
        int tag;

        // Only the first record is read; when there is none the method returns null.
        numberListRecord = CollectionHelper.firstOrDefault(this.items);
        if (numberListRecord != null) {
            format = NumberListSerializer.fromRecordText(numberListRecord.getText());
            tag = StringFormatter.indexOf(format, '\ufffd');

            // The serializer stores the font in FontName for lists without a number format and in
            // Language otherwise, so an empty FontName selects Language.
            font = StringFormatter.isNullOrEmpty(numberListRecord.getFontName()) ? numberListRecord.getLanguage() : numberListRecord.getFontName();
            // A script of 0 counts as unset and is replaced with 20 half-points before conversion.
            emToSize = DisplayUnitsConverter
                    .halfPointToPoint(numberListRecord.getScript() == 0 ? 20 : numberListRecord.getScript());

            // Example: a format of U+FFFD, 'X', '.' gives tag 0 and numberFormat 'X'; removing
            // those two characters and inserting the placeholder yields "{0}.". A marker in the
            // last position makes charAt throw.
            if (tag > -1) {
                // the character after the marker holds the number format
                numberFormat = format.charAt(tag + 1);
                format = StringFormatter.insert(StringFormatter.remove(format, tag, 2), tag, "{0}");
                numberList = new NumberList(format, (byte) numberFormat, font, emToSize);
            } else {
                numberList = new NumberList(format, font, emToSize);
            }
            numberList.setLastModifiedTimeInternal(numberListRecord.getData());
            numberList.setBold(numberListRecord.isUnderline());
            numberList.setItalic(numberListRecord.isStrike());
            // An empty highlight colour is read as the default font colour.
            numberList.setFontColorInternal(
                    Color2.areEqual(numberListRecord.getHighlight(), Color2.EMPTY)
                            ? DefaultFonts.getDefaultColor()
                            : numberListRecord.getHighlight());
            numberList.setRestart(numberListRecord.getFontSize());
            numberList.setLanguageId(numberListRecord.getSpacing());
            return numberList;
        }

        return null;
    }
}
