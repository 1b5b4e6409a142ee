/*
 * Provides node serializer factories: getValue yields a plain NodeSerializerFactoryBase, and
 * fromSource yields a WriterFactory built from the given evaluation limits.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.EvaluationLimits;
import com.aspose.note.internal.layout.ValueProvider;

class ModelFactoryProvider implements ValueProvider {
    public NodeSerializerFactoryBase createFor(EvaluationLimits source) {
        return new WriterFactory(source);
    }

    public NodeSerializerFactoryBase create() {

        return new NodeSerializerFactoryBase();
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
