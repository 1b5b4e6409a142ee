package com.aspose.note;

import com.aspose.note.system.collections.Generic.IGenericEnumerable;

/**
 * Exposes a RichText's paragraph style, runs and text to the text node serializer.
 */
class TextRunAdapter extends TextNodeSerializer {
    public TextRunAdapter(RichText text, NodeSerializerFactory factory) {
        super(text, factory);
    }

    @Override
    public ParagraphStyle getParagraphStyle2() {
        return this.getRichText().getParagraphStyle();
    }

    @Override
    public IGenericEnumerable<TextRun> getTextRuns2() {
        return this.getRichText().getTextRuns();
    }

    @Override
    public String getText2() {
        return this.getRichText().getText();
    }
}
