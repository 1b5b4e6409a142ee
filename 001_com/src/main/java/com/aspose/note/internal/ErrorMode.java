/*
 * Integer constants choosing how ConditionalReader treats an invalid chunk reference, registered
 * with EnumBase so 0, 1 and 2 map to the names Strict, NoThrow and Suppress.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.EnumBase;

final class ErrorMode extends EnumBase {

    public static final int STRICT = 0;
    public static final int NO_THROW = 1;
    public static final int SUPPRESS = 2;

    private ErrorMode() {

    }

    static {
        register(new EnumBase.SingleValueEnumInfo(ErrorMode.class, Integer.class) {
            {
                define("Strict", (long) 0);
                define("NoThrow", (long) 1);
                define("Suppress", (long) 2);
            }
        });
    }
}
