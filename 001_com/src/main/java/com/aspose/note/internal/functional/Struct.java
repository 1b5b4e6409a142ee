package com.aspose.note.internal.functional;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Base of value types ported from structs: Clone gives a memberwise copy and CloneTo copies the
 * fields into another instance of the same class. Subclasses may give their own.
 */
public abstract class Struct {
    public Object Clone() {
        return memberwiseClone(this);
    }

    /**
     * Only fields that the target's class shares with this one are copied; the target keeps the
     * rest.
     */
    public void CloneTo(Object target) {
        copyFields(this, target);
    }

    /** A new object of the value's class with the same field values (a shallow copy). */
    public static Object memberwiseClone(Object value) {
        if (value == null) {
            return null;
        }
        try {
            // The class needs a no-argument constructor, and a private one is fine. Without one,
            // getDeclaredConstructor throws and the failure is wrapped below.
            java.lang.reflect.Constructor<?> ctor = value.getClass().getDeclaredConstructor();
            ctor.setAccessible(true);
            Object copy = ctor.newInstance();
            copyFields(value, copy);
            return copy;
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IllegalStateException("Cannot copy a value of " + value.getClass().getName(), e);
        }
    }

    /** Copies every instance field, of the class and its superclasses, from source into target. */
    public static void copyFields(Object source, Object target) {
        for (Class<?> c = source.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            // A level the target does not extend is skipped, so a target of an unrelated class
            // receives nothing.
            if (!c.isInstance(target)) {
                continue;
            }
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    if (Modifier.isFinal(f.getModifiers())) {
                        // Final fields keep whatever the target's constructor gave them.
                        continue;
                    }
                    // References are copied as they are, so both objects share any mutable field
                    // values.
                    f.set(target, f.get(source));
                } catch (ReflectiveOperationException | RuntimeException e) {
                    throw new IllegalStateException("Cannot copy field " + f.getName(), e);
                }
            }
        }
    }
}
