package com.aspose.note.internal.core;

import com.aspose.note.internal.convert.Int64Helper2;

/**
 * UInt64 helpers under the name some callers use; same as convert.Int64Helper2.
 */
public class UInt64Helper extends Int64Helper2 {
    public static boolean areEqual(long a, long b) {
        return a == b;
    }
}
