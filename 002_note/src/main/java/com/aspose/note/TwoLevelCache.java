package com.aspose.note;

import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.Dictionary;

/**
 * Hands out one ObjectId per distinct value within each context: equal values under the same
 * context share an id, while another context gets ids of its own. Equality is decided by T's
 * equals and hashCode.
 */
class TwoLevelCache<T> implements ElementWriter<T> {
    private final Dictionary<ObjectId, Dictionary<T, ObjectId>> cache = new Dictionary<ObjectId, Dictionary<T, ObjectId>>();

    @Override
    public ObjectId process(ObjectId context, int index, T element) {
        // One-slot arrays act as the out parameters of tryGetValue.
        Dictionary<T, ObjectId>[] found = new Dictionary[1];
        Dictionary<T, ObjectId> values;
        // A context's map is made on its first use and kept until begin clears everything.
        if (cache.tryGetValue(context, found)) {
            values = found[0];
        } else {
            values = new Dictionary<T, ObjectId>();
            cache.addItem(context, values);
        }

        ObjectId[] id = {null};
        // Found by equals and hashCode: an element changed after it was stored may miss its entry
        // and get a second id.
        if (!values.tryGetValue(element, id)) {
            id[0] = ObjectId.create();
            values.addItem(element, id[0]);
        }
        return id[0];
    }

    /**
     * A new pass hands out new ids.
     */
    @Override
    public void begin() {
        cache.clear();
    }

    @Override
    public void end() {
    }
}
