/*
 * Adapts a RichText to the RichTextWriterBase accessors. The paragraph style, text runs and text
 * are each read from the wrapped RichText on every call, with nothing cached.
 */
package com.aspose.note;

import com.aspose.note.system.collections.Generic.IGenericEnumerable;

class TextRunAdapter extends RichTextWriterBase {
    public TextRunAdapter(RichText text, NodeSerializerFactory factory) {
        super(text, factory);
    }

    @Override
    public ParagraphStyle getParagraphStyle3() {
        return this.getRichText().getParagraphStyle();
    }

    @Override
    public IGenericEnumerable<TextRun> getRuns() {
        return this.getRichText().getTextRuns();
    }

    @Override
    public String getText3() {
        return this.getRichText().getText();
    }
}
