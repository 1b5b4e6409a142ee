/*
 * Exposes the DefaultFonts values through reflection. The three Method objects are looked up once,
 * during class initialisation. Each getter invokes its static method with a null target and no
 * arguments, then casts the boxed result to int, Color2 or String.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.drawing.Color2;

import java.lang.reflect.Method;

public class ReflectedDefaults extends ReflectionHelper
{
	private static Method defaultFontSizeMethod = findMethod(
		DefaultFonts.class, "getDefaultFontSize", new Class[0]);
	private static Method defaultFontColorMethod = findMethod(
		DefaultFonts.class, "getDefaultColor", new Class[0]);
	private static Method defaultFontFamilyMethod = findMethod(
		DefaultFonts.class, "getDefaultFontFamily", new Class[0]);

	public static int getDefaultFontSizeInPoints()
	{
		// The target is null because the invoked method is static; the Integer result is unboxed
		// to int.
		return (Integer) ReflectionHelper.invokeMethod(defaultFontSizeMethod, (Object) null, new Object[0]);
	}

	public static Color2 getDefaultFontColor()
	{
		return (Color2) ReflectionHelper.invokeMethod(defaultFontColorMethod, (Object) null, new Object[0]);
	}

	public static String getDefaultFontFamily()
	{
		return (String) ReflectionHelper.invokeMethod(defaultFontFamilyMethod, (Object) null, new Object[0]);
	}
}
