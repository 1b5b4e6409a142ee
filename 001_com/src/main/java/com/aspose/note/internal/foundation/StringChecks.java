package com.aspose.note.internal.foundation;

import com.aspose.note.internal.convert.StringHelper;

/**
 * Whether a string has any characters.
 */
public class StringChecks {
    protected StringChecks() {
    }

    public static boolean hasText(String value) {
        // Null and the empty string both count as no text.
        return !StringHelper.isNullOrEmpty(value);
    }
}
