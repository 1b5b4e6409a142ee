/*
 * Writes a NumberList into a RunProperties record, the counterpart of NumberListDeserializer. The
 * record is created from the value that the factory's number-list collection writer returns for
 * the given context and index. The format is stored length-prefixed; when a number format is set,
 * the "{0}" placeholder is replaced by a marker followed by the format byte.
 */
package com.aspose.note;

import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.layout.RunProperties;
import com.aspose.note.internal.store.ObjectId;

class NumberListSerializer implements INodeSerializer {
    @Override
    public Object getValue() {
        return toRecord();
    }

    private final NumberList numberList;

    private final ObjectId context;

    private final int index;

    private final NodeSerializerFactory converter;

    public NumberListSerializer(NumberList numberList, ObjectId context, int index,
                                NodeSerializerFactory converter) {
        this.numberList = numberList;
        this.context = context;
        this.index = index;
        this.converter = converter;
    }

    public RunProperties toRecord() {
        RunProperties record;

        // A null list gives a null record.
        if (this.numberList == null)
            return null;

        record = new RunProperties(
                this.converter.createNumberListCollectionWriter().process(this.context, this.index, this.numberList));
        // Without a number format the font goes to FontName and the format is stored unchanged;
        // the deserializer relies on this split to pick the font back up.
        if (this.numberList.getNumberFormat() == null) {
            record.setFontName(this.numberList.getFont());
            record.setText(toRecordText(this.numberList.getFormat()));
        } else {
            record.setLanguage(this.numberList.getFont());
            // the number placeholder is stored as U+FFFD followed by the number format byte
            record.setText(toRecordText(StringFormatter.replace(this.numberList.getFormat(), "{0}",
                    StringFormatter.concat(new String[]{"\ufffd"
                            , new String(new byte[]{this.numberList.getNumberFormat().byteValue()})}))));

        }

        record.setData(Buffer.of(this.numberList.getLastModifiedTimeInternal()));
        record.setUnderline(this.numberList.isBold());
        record.setStrike(this.numberList.isItalic());
        record.setHighlight(this.numberList.getFontColorInternal().copy());
        record.setScript(DisplayUnitsConverter.pointToHalfPoint(this.numberList.getFontSize()));
        record.setBold(this.numberList.getRestart());
        // Color records whether a number format is present: 1 when absent, 0 when set.
        record.setColor(this.numberList.getNumberFormat() == null ? 1 : 0);
        record.setSpacing(this.numberList.getLanguageId());

        return record;
    }

    /**
     * The NumberListFormat property text: a character holding the count of the characters that
     * follow, then the format itself.
     */
    static String toRecordText(String format) {
        // The char + String expression is string concatenation, e.g. "abc" becomes the character 3
        // followed by "abc"; a null format throws NullPointerException.
        return (char) format.length() + format;
    }

    /**
     * Inverse of toRecordText: the first character is the count, clamped to the remaining length.
     * Example: a count of 3 over "abcde" gives "abc", and a count of 9 over "ab" gives "ab". Null
     * or empty text is returned unchanged.
     */
    static String fromRecordText(String text) {
        if (text == null || text.length() == 0) {
            return text;
        }
        return text.substring(1, 1 + Math.min(text.charAt(0), text.length() - 1));
    }
}
