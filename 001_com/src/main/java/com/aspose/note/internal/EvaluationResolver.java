/*
 * Picks how a ValueReader builds its value: when the license status is 0 it passes freshly created
 * default evaluation messages; otherwise it asks the reader for its default.
 */
package com.aspose.note.internal;

public class EvaluationResolver {
    public <T> T resolve(ValueReader<T> valueFactory) {
        T value = null;
        boolean evaluationMode = RuntimeFlags.getLicenseStatus() == 0;
        if (evaluationMode) {
            value = valueFactory.read(EvaluationMessages.createDefault());
        } else {
            value = valueFactory.readDefault();
        }
        return value;
    }
}
