package com.aspose.note.internal.core;

import com.aspose.note.internal.convert.UnsignedInt64Helper;

/**
 * UInt64 helpers under the name some callers use; same as convert.UnsignedInt64Helper.
 */
public class UInt64Helper extends UnsignedInt64Helper {
    /**
     * Unsigned 64-bit equality depends only on the bits, so comparing them as signed longs gives
     * the same answer.
     */
    public static boolean areEqual(long a, long b) {
        return a == b;
    }
}
