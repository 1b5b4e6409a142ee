package com.aspose.note.internal.reflection;

import com.aspose.note.internal.convert.BindingFlags;

import java.lang.annotation.Annotation;
import java.lang.reflect.Parameter;

/**
 * A parameter of a method or constructor: its custom attributes are the parameter's annotations.
 */
public class ConstructorAccessor implements AttributeProvider {
    private final Parameter parameter;

    public ConstructorAccessor(Parameter parameter) {
        this.parameter = parameter;
    }

    private Annotation[] annotations() {
        return parameter.getAnnotations();
    }

    /**
     * inherit is ignored, since a parameter has nothing to inherit from. The array is cloned so
     * the caller gets its own copy.
     */
    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        return annotations().clone();
    }

    @Override
    public Object[] getCustomAttributes(BindingFlags attributeType, boolean inherit) {
        return AnnotationFilter.filter(annotations(), attributeType);
    }

    /**
     * True when at least one annotation matches. A null type matches any annotation.
     */
    @Override
    public boolean isDefined(BindingFlags attributeType, boolean inherit) {
        return getCustomAttributes(attributeType, inherit).length != 0;
    }
}
