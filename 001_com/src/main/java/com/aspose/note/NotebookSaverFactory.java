/*
 * Supplies NotebookSaver instances through the ValueReader interface. readDefault gives a saver
 * over a new DefaultConverterFactory, and read gives an EvaluationLimitVisitor built from the
 * messages' depth limit and a LimitingLayoutDecorator.
 */
package com.aspose.note;

import com.aspose.note.internal.EvaluationMessages;
import com.aspose.note.internal.ValueReader;

class NotebookSaverFactory implements ValueReader {

    public NotebookSaver createWithContext(final EvaluationMessages messages) {
        return new EvaluationLimitVisitor(messages.getDepthLimit(), new LimitingLayoutDecorator(messages));
    }

    public NotebookSaver createDefault() {
        return new NotebookSaver(new DefaultConverterFactory());
    }

    @Override
    public Object readDefault() {
        return createDefault();
    }

    @Override
    public Object read(EvaluationMessages arg) {
        return createWithContext(arg);
    }
}
