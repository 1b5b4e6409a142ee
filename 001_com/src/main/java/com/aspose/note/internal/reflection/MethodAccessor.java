package com.aspose.note.internal.reflection;

import com.aspose.note.internal.convert.BindingFlags;

/**
 * The module a member belongs to (a Java module): its custom attributes are the module's
 * annotations.
 */
public class MethodAccessor implements AttributeProvider {
    private final Module module;

    public MethodAccessor(Class<?> type) {
        // A class outside any named module gets its loader's unnamed module, which has no
        // annotations, so the results are then empty.
        this.module = type.getModule();
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        // Cloned so the caller owns the array. inherit has no meaning for modules.
        return module.getAnnotations().clone();
    }

    @Override
    public Object[] getCustomAttributes(BindingFlags attributeType, boolean inherit) {
        return AnnotationFilter.filter(module.getAnnotations(), attributeType);
    }

    @Override
    public boolean isDefined(BindingFlags attributeType, boolean inherit) {
        return getCustomAttributes(attributeType, inherit).length != 0;
    }
}
