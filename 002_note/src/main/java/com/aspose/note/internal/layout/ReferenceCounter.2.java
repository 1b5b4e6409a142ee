package com.aspose.note.internal.layout;

import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

class ReferenceCounter {
    private IGenericDictionary<ObjectId, Byte> counts;

    public ReferenceCounter() {
        setCounts((IGenericDictionary<ObjectId, Byte>) new Dictionary<ObjectId, Byte>());
    }

    public IGenericDictionary<ObjectId, Byte> getCounts() {
        return counts;
    }

    private void setCounts(IGenericDictionary<ObjectId, Byte> value) {
        counts = value;
    }

    /**
     * Counts are stored as bytes, so the 256th increment of one id wraps the count to zero (255 +
     * 1 becomes 0).
     */
    public void increment(ObjectId nodeId) {
        if (!this.getCounts().containsKey(nodeId)) {
            this.getCounts().set_Item(nodeId, (byte)0);
        }

        this.getCounts().set_Item(nodeId, (byte)(this.getCounts().get_Item(nodeId) + 1));
    }

    /**
     * A null collection is ignored; an id that appears twice is counted twice.
     */
    public void incrementAll(IGenericCollection<ObjectId> nodeId) {
        if (nodeId == null) {
            return;
        }

        for (ObjectId objectId : nodeId) {
            this.increment(objectId);
        }
    }
}
