package com.aspose.note.internal.convert;

import com.aspose.note.internal.core.Guid;

/**
 * A 16-byte identifier (codec and format ids) under the name some callers use; the same value
 * as core.Guid.
 */
public class ByteHasher extends Guid {
    public ByteHasher() {
        super();
    }

    public ByteHasher(byte[] value) {
        super(value);
    }

    public ByteHasher(String value) {
        super(value);
    }

    /**
     * This gives the same text as the Guid's toString(format).
     */
    public String format(String format) {
        return toString(format);
    }

    /**
     * This compares two ids through Guid.areEqual; either may be a plain Guid.
     */
    public static boolean matches(Guid a, Guid b) {
        return areEqual(a, b);
    }
}
