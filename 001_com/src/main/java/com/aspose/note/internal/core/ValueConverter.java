package com.aspose.note.internal.core;

import com.aspose.note.internal.convert.Convert;
import com.aspose.note.internal.convert.StringHelper;

/**
 * Small value conversions: float to int rounded half to even, Base64, and a number's text.
 */
public class ValueConverter {
    /**
     * This class has static helpers only. The constructor is protected rather than private so the
     * class can still be extended.
     */
    protected ValueConverter() {
    }

    public static int toInt(float value) {
        return Convert.toInt(value);
    }

    public static String toBase64(byte[] bytes) {
        return Convert.toBase64String(bytes);
    }

    public static String toText(float value) {
        return StringHelper.valueOf(value);
    }
}
