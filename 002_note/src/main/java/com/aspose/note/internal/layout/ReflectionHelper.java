/*
 * Looks up and invokes methods by reflection, searching a class and then its superclasses for a
 * declared method of any access level, and wraps reflection failures in RuntimeException.
 */
package com.aspose.note.internal.layout;

import java.lang.reflect.Method;

public class ReflectionHelper {

    public static Method findMethod(Class<?> type, String methodName, Class<?>... parameterTypes) {
        try {
            // Walks up from the given class and stops before Object, so methods declared only on
            // Object are never found and null is returned.
            while (type != Object.class) {

                try {
                    Method method = type.getDeclaredMethod(methodName, parameterTypes);
                    method.setAccessible(true);
                    return method;
                } catch (NoSuchMethodException e) {
                    // Not declared here, look in the superclass.
                }

                type = type.getSuperclass();
            }

            return null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static <T, R> R invokeMethod(Method method, T object, Object... parameters)
            throws RuntimeException {
        try {
            return (R) method.invoke(object, parameters);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static <T, R> R invokeByName(T object, String methodName, Object... parameters)
            throws RuntimeException {

        // Parameter types are taken from the arguments' runtime classes, so a null argument
        // throws, and a method declared with a primitive or supertype parameter is not matched;
        // for example, passing an Integer does not find m(int).
        Class[] paramTypes = new Class[parameters.length];
        for (int i = 0; i < paramTypes.length; i++) {
            paramTypes[i] = parameters[i].getClass();
        }

        Method method = findMethod(object.getClass(), methodName, paramTypes);
        if (method != null) {
            return invokeMethod(method, object, parameters);
        }

        // Reached when no declared method with matching types exists anywhere up the chain.
        throw new RuntimeException(String.format("No such method: %s.", methodName));
    }
}
