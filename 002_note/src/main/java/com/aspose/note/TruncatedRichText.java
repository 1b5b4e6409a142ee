/*
 * Presents a rich text cut to a maximum length. When the text is longer than length, the text
 * becomes its first length characters plus the suffix, the runs collapse to one default-styled run
 * holding that text, and the paragraph style becomes the default. Text at or under the limit
 * passes through unchanged.
 */
package com.aspose.note;

import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.List;

class TruncatedRichText extends RichTextWriterBase {
    private final String suffix;
    private final int length;

    public TruncatedRichText(RichText text, NodeSerializerFactory factory, String suffix, int length) {
        super(text, factory);
        this.suffix = suffix;
        this.length = length;
    }


    public final int getLength() {
        return this.length;
    }

    @Override
    public String getText3() {
        if (!isTruncated()) {
            return getRichText().getText();
        }

        // With text Hello world, length 5 and suffix ..., the result is Hello.... A text of
        // exactly 5 characters is returned as is.
        return StringFormatter.concat(StringFormatter.substring(getRichText().getText(), 0, getLength()),
                suffix);
    }

    @Override
    public IGenericEnumerable<TextRun> getRuns() {
        if (!isTruncated()) {
            return getRichText().getTextRuns();
        }

        List<TextRun> runs = new List<>(1);
        runs.add(new TextRun(StringFormatter.substring(getRichText().getText(), 0, getLength()) + suffix, TextStyle
                .getDefault()));
        return runs;
    }

    @Override
    public ParagraphStyle getParagraphStyle3() {
        if (!isTruncated()) {
            return getRichText().getParagraphStyle();
        }

        return DocumentFactory.createDefaultParagraphStyle();
    }

    private boolean isTruncated() {
        return getRichText().getText().length() > getLength();
    }
}
