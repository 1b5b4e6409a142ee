/*
 * Maps a numeric index to a global id and resolves compact ids through that map, pairing the
 * stored id with the compact id's type code in a new ObjectHandle.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.Dictionary;

class GlobalIdTable implements StreamResolver {
    private final Dictionary<Long, ByteArrayWrapper2> entries;

    public GlobalIdTable() {
        this.entries = new Dictionary<Long, ByteArrayWrapper2>();
    }

    public void clear() {
        this.entries.clear();
    }

    public void put(long index, ByteArrayWrapper2 id) {
        // Writing the same index again replaces the earlier entry.
        this.entries.set_Item(index, id.copy());
    }

    @Override
    public ObjectHandle resolve(CompactId id) {
        if (!this.entries.containsKey(id.value)) {
            // An index that was never put, or was put before the last clear, aborts parsing as an
            // unsupported format.
            throw ExceptionFactory.createUnsupportedFileFormat("Unable to retrieve index from Global Identifier Table.");
        }

        ByteArrayWrapper2 ref = this.entries.get_Item(id.value).copy();
        return new ObjectHandle(ref.copy(), Casts.truncate(Byte.valueOf(id.typeCode), Casts.BYTE));
    }
}
