package com.aspose.note.internal.lang;

import com.aspose.note.internal.Casts;

/**
 * Type tests and casts; see Casts.
 */
public class TypeUtils {
    protected TypeUtils() {
    }

    /**
     * Decided entirely by Casts.isInstance, including how a null value is answered.
     */
    public static boolean isOfType(Object value, Class<?> type) {
        return Casts.isInstance(value, type);
    }

    /** The value as the type, or null when it is not one. */
    public static <T> T castAs(Object value, Class<T> type) {
        return Casts.tryCast(value, type);
    }
}
