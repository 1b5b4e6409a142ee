package com.aspose.note.internal.numerics;

/**
 * String-to-position lookup under the name some callers use; same as lookup.StringSwitch.
 */
public class EnumLookup extends com.aspose.note.internal.lookup.StringSwitch {
    /**
     * The values pass through unchanged, and all lookup behaviour is the base class's.
     */
    public EnumLookup(String... values) {
        super(values);
    }
}
