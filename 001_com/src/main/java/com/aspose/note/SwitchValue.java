/*
 * Enum-style constants OFF (0) and ON (1). A static initializer registers each value under a name
 * with EnumBase, and the private constructor prevents instances.
 */
package com.aspose.note;

import com.aspose.note.internal.convert.EnumBase;

final class SwitchValue extends EnumBase {
    public static final int OFF = 0;
    public static final int ON = 1;

    private SwitchValue() {
    }

    static {
        register(new SingleValueEnumInfo(SwitchValue.class, Integer.class) {
            {
                define(LicenseHelperEval.decode(new byte[]{}), 0L);
                define(LicenseHelperEval.decode(new byte[]{}), 1L);
            }
        });
    }
}
