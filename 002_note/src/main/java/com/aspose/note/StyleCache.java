/*
 * Gives out ObjectIds for style values: equal values share one id through a dictionary lookup, and
 * a null value gets one shared empty-style id. begin clears the dictionary and creates a new
 * empty-style id, so ids are not shared across begin calls. end does nothing.
 */
package com.aspose.note;

import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

class StyleCache<T> implements ElementWriter<T> {
    private final IGenericDictionary<T, ObjectId> cache;

    public StyleCache() {
        this.cache = new Dictionary<T, ObjectId>();
    }

    private ObjectId emptyStyle = ObjectId.create();

    @Override
    public ObjectId process(ObjectId parent, int number, T value) {
        ObjectId style = null;
        if (value == null) {
            style = this.emptyStyle;
        } else {
            // The one-element array serves as the out parameter for tryGetValue; the first new
            // value stores a fresh id and later equal values reuse it.
            ObjectId[] found = {style};
            boolean missing = !this.cache.tryGetValue(value, found);
            style = found[0];
            if (missing) {
                style = ObjectId.create();
                this.cache.addItem(value, style);
            }
        }

        return style;
    }

    @Override
    public void begin() {
        this.cache.clear();
        this.emptyStyle = ObjectId.create();
    }

    @Override
    public void end() {
    }
}
