/*
 * Calls the static DisplayUnitsConverter conversions through reflection. Each Method is resolved
 * once, at class initialisation, with its parameter type. Each wrapper boxes its argument into an
 * Object array and unboxes the result back to float or int.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.DisplayUnitsConverter;

import java.lang.reflect.Method;

public class ReflectedUnitsConverter extends ReflectionHelper
{
	/**
	 * Primitive class literals are given so the lookup matches primitive parameter types, not
	 * their wrapper classes.
	 */
	private static Method halfInchToPointMethod = findMethod(
		DisplayUnitsConverter.class, "halfInchToPoint", new Class[]{float.class});
	private static Method halfPointToPointMethod = findMethod(
		DisplayUnitsConverter.class, "halfPointToPoint", new Class[]{int.class});
	private static Method pointToHalfPointMethod = findMethod(
		DisplayUnitsConverter.class, "pointToHalfPoint", new Class[]{int.class});

	public static float halfInchToPoint(float halfInch)
	{
		return (Float) ReflectionHelper.invokeMethod(halfInchToPointMethod, (Object) null,
			new Object[]{Float.valueOf(halfInch)});
	}

	public static int halfPointToPoint(int halfPoint)
	{
		return (Integer) ReflectionHelper.invokeMethod(halfPointToPointMethod, (Object) null,
			new Object[]{Integer.valueOf(halfPoint)});
	}

	public static int pointToHalfPoint(int point)
	{
		return (Integer) ReflectionHelper.invokeMethod(pointToHalfPointMethod, (Object) null,
			new Object[]{Integer.valueOf(point)});
	}
}
