/*
 * Creates page list writers that share one SaveOptions and one PageLayoutStrategy: with evaluation
 * limits it returns a DocumentListBuilder, and without them a plain PageListWriter. The two
 * toObject overloads delegate to these methods, so the parameterless one always yields the writer
 * without limits.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.EvaluationLimits;
import com.aspose.note.internal.layout.ILayoutWriterFactory;

class PageListWriterFactory implements ILayoutWriterFactory {
    private final SaveOptions options;

    private final PageLayoutStrategy converterFactory;

    public PageListWriterFactory(SaveOptions options, PageLayoutStrategy converterFactory) {
        this.options = options;
        this.converterFactory = converterFactory;
    }

    public PageListWriter createWriter(EvaluationLimits limits) {
        return new DocumentListBuilder(this.options, this.converterFactory, limits);
    }

    public PageListWriter createDefaultWriter() {
        return new PageListWriter(this.options, this.converterFactory);
    }

    @Override
    public Object toObject() {
        return createDefaultWriter();
    }

    @Override
    public Object toObject(EvaluationLimits limits) {
        return createWriter(limits);
    }
}
