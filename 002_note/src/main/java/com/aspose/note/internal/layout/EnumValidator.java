package com.aspose.note.internal.layout;

import com.aspose.note.internal.convert.EnumBase;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

/**
 * Checks values given for the enum classes of the public API.
 */
public class EnumValidator {
    /**
     * Throws when the value is none of the values the enum class registers.
     */
    public static void checkDefined(Class<?> enumType, long value, String parameterName) {
        // Only values registered for enumType pass. The exception names the parameter and carries
        // the rejected value.
        if (!EnumBase.isDefined(enumType, value)) {
            throw new ArgumentOutOfRangeException(parameterName, Long.valueOf(value), "The value is not defined for the enumeration.");
        }
    }
}
