package com.aspose.note.internal.numerics;

/**
 * String-to-position lookup under the name some callers use; same as lookup.StringSwitch.
 */
public class FamilyLookup extends com.aspose.note.internal.lookup.StringSwitch {
    /**
     * The values pass through unchanged, and all lookup behaviour is the base class's.
     */
    public FamilyLookup(String... values) {
        super(values);
    }
}
