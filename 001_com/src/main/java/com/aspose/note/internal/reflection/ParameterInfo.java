package com.aspose.note.internal.reflection;

import java.lang.reflect.Parameter;

/**
 * A method parameter under the name 002's reflection files use; same as ConstructorAccessor.
 */
public class ParameterInfo extends ConstructorAccessor {
    /**
     * Adds nothing, and behaves exactly as a ConstructorAccessor over the same parameter.
     */
    public ParameterInfo(Parameter parameter) {
        super(parameter);
    }
}
