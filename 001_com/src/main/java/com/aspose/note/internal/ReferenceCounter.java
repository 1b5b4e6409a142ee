package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

class ReferenceCounter {
    /**
     * Counts are stored as bytes, so the 128th reference to one id wraps the stored count to -128.
     */
    private IGenericDictionary<ObjectHandle, Byte> counts;

    /**
     * Initializes a new instance of the <see cref="ReferenceCounter"/> class.
     */
    public ReferenceCounter() {
        setCounts(new Dictionary<ObjectHandle, Byte>());
    }

    public IGenericDictionary<ObjectHandle, Byte> getCounts() {
        return this.counts;
    }

    private void setCounts(IGenericDictionary<ObjectHandle, Byte> value) {
        this.counts = value;
    }

    /**
     * Add an incoming reference for the ID.
     *
     * @param id The identifier.
     */
    public void increment(ObjectHandle id) {
        // A first reference seeds zero so that the increment below stores 1.
        if (!getCounts().containsKey(id)) {
            getCounts().set_Item(id, (byte) (0));
        }

        getCounts().set_Item(id, (byte) (getCounts().get_Item(id).byteValue() + 1));
    }

    /**
     * Adds multiple range of incoming references.
     *
     * @param addDeclaredReferences The add declared references.
     */
    public void incrementAll(IGenericCollection<ObjectHandle> addDeclaredReferences) {
        // A null collection adds nothing. An id listed twice is counted twice.
        if (addDeclaredReferences == null) {
            return;
        }

        for (ObjectHandle id : addDeclaredReferences) {
            increment(id);
        }
    }
}
