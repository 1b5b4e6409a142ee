/*
 * Pairs a FileReference with the BytesAfterReferencesDescription read right after it by
 * ReferenceGroupReader. Setters are private, so both parts are fixed once constructed.
 */
package com.aspose.note.internal;

public class ReferenceValuePair {

    private FileReference reference;
    private BytesAfterReferencesDescription value;

    public ReferenceValuePair(FileReference reference, BytesAfterReferencesDescription value) {
        setReference(reference);
        setValue(value);
    }

    public FileReference getReference() {
        return this.reference;
    }

    private void setReference(FileReference reference) {
        this.reference = reference;
    }

    public BytesAfterReferencesDescription getValue() {
        return this.value;
    }

    private void setValue(BytesAfterReferencesDescription value) {
        this.value = value;
    }
}
