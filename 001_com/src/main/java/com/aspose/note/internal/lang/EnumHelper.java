package com.aspose.note.internal.lang;

import com.aspose.note.internal.convert.EnumBase;

/**
 * Name of an enum value; see EnumBase.getName.
 */
public class EnumHelper {
    /**
     * Protected, not private, so the class can still be subclassed.
     */
    protected EnumHelper() {
    }

    /**
     * getName and nameOf give the same result.
     */
    public static String getName(Class<?> enumType, long value) {
        return EnumBase.getName(enumType, value);
    }

    public static String nameOf(Class<?> enumType, long value) {
        return EnumBase.getName(enumType, value);
    }
}
