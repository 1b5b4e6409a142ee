package com.aspose.note;

import com.aspose.note.internal.layout.EvaluationLimits;
import com.aspose.note.internal.layout.ILayoutWriterFactory;

/**
 * Gives the builders that turn a loaded document tree into model nodes: the plain ones, or with
 * evaluation limits those that apply the limits.
 */
class DocumentReaderFactory implements ILayoutWriterFactory {
    @Override
    public Object toObject() {
        // No limits, so nothing is cut from the loaded tree.
        return new DefaultWriter();
    }

    @Override
    public Object toObject(EvaluationLimits limits) {
        // The limits are handed on unchanged to the writer that applies them.
        return new EvaluationLimitWriter(limits);
    }
}
