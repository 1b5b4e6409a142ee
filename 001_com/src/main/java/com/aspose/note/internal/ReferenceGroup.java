/*
 * Holds the output of ReferenceGroupReader: the reference-value pairs in read order plus a
 * collection of the same values. The constructor stores the collections it receives and the
 * getters return those same objects, so changes made through either show in both.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

public class ReferenceGroup {

    private List<ReferenceValuePair> items;
    /**
     * Receives the same value objects that also appear inside items.
     */
    private HashSetCollection<BytesAfterReferencesDescription> referencedValues;

    public ReferenceGroup(List<ReferenceValuePair> items,
                          com.aspose.note.internal.HashSetCollection<BytesAfterReferencesDescription> referencedValues) {
        setItems(items);
        setReferencedValues(referencedValues);
    }

    public List<ReferenceValuePair> getItems() {
        return this.items;
    }

    private void setItems(List<ReferenceValuePair> items) {
        this.items = items;
    }

    public HashSetCollection<BytesAfterReferencesDescription> getReferencedValues() {
        return this.referencedValues;
    }

    private void setReferencedValues(
            com.aspose.note.internal.HashSetCollection<BytesAfterReferencesDescription> referencedValues) {
        this.referencedValues = referencedValues;
    }
}
