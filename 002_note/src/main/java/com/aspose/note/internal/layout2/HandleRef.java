/*
 * A stored block whose kind is read back as a Handle: getHandle casts the base kind with tryCast,
 * and getKind is overridden to return that typed result.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.store.ObjectSpaceStreamBase;
import com.aspose.note.internal.store.StoredBlock;

public class HandleRef extends StoredBlock {
    public HandleRef(ObjectSpaceStreamBase handle, byte[] sha1) {
        super(handle, sha1);
    }

    public final Handle getHandle() {
        return Casts.tryCast(super.getKind(), Handle.class);
    }

    @Override
    public ObjectSpaceStreamBase getKind() {
        return getHandle();
    }
}
