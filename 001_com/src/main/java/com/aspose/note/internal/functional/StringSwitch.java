package com.aspose.note.internal.functional;

/**
 * String-to-position lookup under the name some callers use; same as lookup.StringSwitch.
 */
public class StringSwitch extends com.aspose.note.internal.lookup.StringSwitch {
    /**
     * Passes the values to the lookup base unchanged; this name adds no behaviour of its own.
     */
    public StringSwitch(String... values) {
        super(values);
    }
}
