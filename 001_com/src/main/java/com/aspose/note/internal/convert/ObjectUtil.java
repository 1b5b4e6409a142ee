package com.aspose.note.internal.convert;

import java.util.Objects;

/**
 * Object identity, equality and type queries of the ported runtime (object.ReferenceEquals,
 * object.Equals(a, b), GetType).
 */
public class ObjectUtil {
    protected ObjectUtil() {
    }

    public static boolean referenceEquals(Object a, Object b) {
        // Compares identity only; equals is never called.
        return a == b;
    }

    public static boolean refEquals(Object a, Object b) {
        return a == b;
    }

    /** Equal when both are null, the same object, or a.equals(b). */
    public static boolean areEqual(Object a, Object b) {
        // Null-safe: a.equals(b) is called only when a is not null.
        return Objects.equals(a, b);
    }

    public static boolean objectEquals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean objectsEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equalValues(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** The runtime type of the object; a null object fails as calling GetType on null does. */
    public static BindingFlags getType(Object value) {
        if (value == null) {
            // The message matches the runtime's null-reference text.
            throw new NullPointerException("Object reference not set to an instance of an object.");
        }
        return BindingFlags.fromClass(value.getClass());
    }

    public static BindingFlags getTypeOf(Object value) {
        return getType(value);
    }

    public static BindingFlags typeOf(Class<?> type) {
        return BindingFlags.fromClass(type);
    }

    /** The object's text, "" for null. */
    public static String describe(Object value) {
        // Uses StringHelper.valueOf, so a Boolean gives True/False and floating-point numbers give
        // their shortest text.
        return StringHelper.valueOf(value);
    }

    public static int getHashCode(Object value) {
        // A null object hashes to 0.
        return value == null ? 0 : value.hashCode();
    }
}
