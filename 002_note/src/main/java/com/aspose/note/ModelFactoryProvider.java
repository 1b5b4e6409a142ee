package com.aspose.note;

import com.aspose.note.internal.layout.EvaluationLimits;
import com.aspose.note.internal.layout.ValueProvider;

/**
 * getValue builds a plain factory, and fromSource builds a WriterFactory for the given limits.
 */
class ModelFactoryProvider implements ValueProvider {
    public ModelFactory createFor(EvaluationLimits source) {
        return new WriterFactory(source);
    }

    public ModelFactory create() {

        return new ModelFactory();
    }

    @Override
    public Object getValue() {
        return create();
    }

    @Override
    public Object fromSource(EvaluationLimits source) {
        return createFor(source);
    }
}
