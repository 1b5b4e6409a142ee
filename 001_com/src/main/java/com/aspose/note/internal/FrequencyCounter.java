/*
 * Tallies how many times each object handle is seen, in a dictionary that callers read through
 * getCounts.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

class FrequencyCounter {
    private IGenericDictionary<ObjectHandle, Byte> counts;

    public FrequencyCounter() {
        this.setCounts(new Dictionary<ObjectHandle, Byte>());
    }

    public IGenericDictionary<ObjectHandle, Byte> getCounts() {
        return counts;
    }

    private void setCounts(IGenericDictionary<ObjectHandle, Byte> value) {
        counts = value;
    }

    public void increment(ObjectHandle nodeId) {
        if (!getCounts().containsKey(nodeId)) {
            // The entry is seeded with 0 first so that the read on the next line always finds a
            // value.
            getCounts().set_Item(nodeId, (byte) 0);
        }
        // Counts are bytes, so a handle's 128th increment wraps its count to -128.
        getCounts().set_Item(nodeId, (byte) (getCounts().get_Item(nodeId) + 1));
    }

    public void incrementAll(IGenericCollection<ObjectHandle> handles) {
        // A null collection adds nothing; a handle listed twice is counted twice.
        if (handles == null) {
            return;
        }
        for (ObjectHandle handle : handles) {
            increment(handle);
        }
    }
}
