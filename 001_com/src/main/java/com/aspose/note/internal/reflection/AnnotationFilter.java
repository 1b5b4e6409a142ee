package com.aspose.note.internal.reflection;

import com.aspose.note.internal.convert.BindingFlags;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

/**
 * The custom-attribute queries over Java annotations that the attribute providers share.
 */
final class AnnotationFilter {
    private AnnotationFilter() {
    }

    /** The annotations that are instances of the attribute type (all of them for a null type). */
    static Object[] filter(Annotation[] annotations, BindingFlags attributeType) {
        if (attributeType == null) {
            // Cloned, so a caller that edits the result leaves the passed array as it was.
            return annotations.clone();
        }
        List<Object> result = new ArrayList<Object>();
        for (Annotation a : annotations) {
            // An annotation counts when it is an instance of the attribute type, so subtypes match
            // too.
            if (attributeType.getType().isInstance(a)) {
                result.add(a);
            }
        }
        return result.toArray();
    }
}
