/*
 * Contract for reading a value while reporting to EvaluationMessages, or for producing a default
 * value.
 */
package com.aspose.note.internal;

public interface ValueReader<T> {
    T read(EvaluationMessages ems);

    T readDefault();
}
