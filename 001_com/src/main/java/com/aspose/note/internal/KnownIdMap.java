/*
 * Supplies a fixed static forward map whose single key, 131073, maps to a set holding 2228225,
 * plus a reverse map derived once from it; every instance shares both maps.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

class KnownIdMap extends GraphBase {
    private static final IGenericDictionary<Long, TypedCollection<Long>> primary = new Dictionary<Long, TypedCollection<Long>>();

    static {
        HashSetCollection ids = new HashSetCollection();
        ids.addItem(2228225L);
        primary.addItem(131073L, ids);
    }

    /**
     * Declared after the static block, so invert runs on the already filled forward map.
     */
    private static final IGenericDictionary<Long, TypedCollection<Long>> secondary = invert(primary);

    @Override
    public IGenericDictionary<Long, TypedCollection<Long>> getForwardMap() {
        return primary;
    }

    @Override
    public IGenericDictionary<Long, TypedCollection<Long>> getReverseMap() {
        return secondary;
    }
}
