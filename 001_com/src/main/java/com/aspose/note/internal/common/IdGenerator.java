package com.aspose.note.internal.common;

import com.aspose.note.internal.core.Guid;

/**
 * A 16-byte identifier under the name some callers use; the same value as core.Guid.
 */
public class IdGenerator extends Guid {
    /**
     * All three constructors pass their argument unchanged to Guid.
     */
    public IdGenerator() {
        super();
    }

    public IdGenerator(byte[] value) {
        super(value);
    }

    public IdGenerator(String value) {
        super(value);
    }
}
