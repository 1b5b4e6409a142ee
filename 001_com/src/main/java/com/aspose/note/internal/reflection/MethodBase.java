package com.aspose.note.internal.reflection;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A constructor or static method found by reflection, invoked with an argument array.
 */
public class MethodBase {
    /** The name the runtime gives constructors. */
    public static final String constructorName = ".ctor";

    private final AccessibleObject member;

    public MethodBase(AccessibleObject member) {
        this.member = member;
    }

    public AccessibleObject getMember() {
        return member;
    }

    /** Runs the constructor (a new object) or static method; its own exceptions pass through unwrapped. */
    public Object invoke(Object[] args) {
        try {
            if (member instanceof Constructor) {
                // A constructor needs no target. A method is called with a null target, so an
                // instance method would throw NullPointerException.
                return ((Constructor<?>) member).newInstance(args);
            }
            return ((Method) member).invoke(null, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new com.aspose.note.system.exceptions.MethodAccessException(e.getMessage(), e);
        }
    }
}
