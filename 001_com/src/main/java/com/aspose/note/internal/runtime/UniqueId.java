package com.aspose.note.internal.runtime;

import com.aspose.note.internal.core.Guid;

/**
 * A 16-byte identifier used as a key; the same value as core.Guid.
 */
public class UniqueId extends Guid {
    public UniqueId() {
        super();
    }

    public UniqueId(byte[] value) {
        super(value);
    }

    public UniqueId(Guid value) {
        super(value);
    }

    public static UniqueId newId() {
        // Wraps a fresh Guid so the result has this type.
        return new UniqueId(Guid.newGuid());
    }

    @Override
    public UniqueId copy() {
        // Copies the value into a new UniqueId, keeping the subclass type.
        return new UniqueId(this);
    }
}
