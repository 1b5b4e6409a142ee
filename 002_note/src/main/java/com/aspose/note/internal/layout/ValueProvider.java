/*
 * Yields a T derived from EvaluationLimits, or through getValue.
 */
package com.aspose.note.internal.layout;

public interface ValueProvider<T> {
    T fromSource(EvaluationLimits source);

    T getValue();
}
