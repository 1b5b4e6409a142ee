/*
 * Reflection helpers that look up methods, constructors and fields by walking from the given class
 * up through its superclasses. Each lookup returns the first declared match, made accessible, or
 * null when no class in the chain declares it. Checked reflection failures during invocation,
 * construction or field reads are rethrown wrapped in RuntimeException.
 */
package com.aspose.note.internal.layout;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {

	public interface Invoker {
		Object invoke(Object... args);
	}

	public static Invoker findMethod(Class<?> clazz, String name, Class<?>... paramTypes) {
		while (clazz != null) {
			try {
				final Method method = clazz.getDeclaredMethod(name, paramTypes);
				if (method != null) {
					method.setAccessible(true);
					return new Invoker() {
						@Override
						public Object invoke(Object... args) {
							try {
								// The method is invoked with a null receiver, so this Invoker is
								// meant for static methods.
								return method.invoke(null, args);
							} catch (IllegalAccessException e) {
								throw new RuntimeException(e);
							} catch (InvocationTargetException e) {
								throw new RuntimeException(e);
							}
						}
					};
				}
			} catch (NoSuchMethodException e) {
				// not declared here, try the superclass
			}

			clazz = clazz.getSuperclass();
		}

		return null;
	}

	public static Constructor findConstructor(Class<?> clazz, Class<?>... paramTypes) {
		while (clazz != null) {
			try {
				final Constructor constructor = clazz.getDeclaredConstructor(paramTypes);
				if (constructor != null) {
					constructor.setAccessible(true);
					return constructor;
				}
			} catch (NoSuchMethodException e) {
				// not declared here, try the superclass
			}

			clazz = clazz.getSuperclass();
		}

		return null;
	}

	public static Object newInstance(Class<?> clazz, Object... args) {
		Class<?>[] paramTypes = new Class<?>[args.length];
		for (int i = 0; i < paramTypes.length; i++) {
			// Parameter types are each argument's exact runtime class, so a constructor declared
			// with a supertype, interface or primitive parameter won't match; the null from
			// findConstructor then surfaces as a wrapped RuntimeException.
			paramTypes[i] = args[i].getClass();
		}

		try {
			return findConstructor(clazz, paramTypes).newInstance(args);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static Object getStaticField(Class<?> clazz, String name) {
		while (clazz != null) {
			try {
				Field field = clazz.getDeclaredField(name);
				if (field != null) {
					field.setAccessible(true);
					try {
						// The null argument reads the field as a static value.
						return field.get(null);
					} catch (IllegalAccessException e) {
						throw new RuntimeException(e);
					}
				}
			} catch (NoSuchFieldException e) {
				// not declared here, try the superclass
			}

			clazz = clazz.getSuperclass();
		}

		return null;
	}

	public static Object getStaticFieldByName(String className, String name) {
		try {
			return getStaticField(Class.forName(className), name);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
