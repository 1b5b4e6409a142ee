/*
 * Supplies static default text formatting: a fixed family name, a point size taken from the system
 * default font, and a fresh copy of the default text colour on every call.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.drawing.Color2;

import com.aspose.note.internal.font3.SystemFonts;
import com.aspose.note.internal.Casts;

public class DefaultFonts
{
	public static final String defaultFontName = "Calibri";
	
	public static int getDefaultFontSize()
	{
		// The system font size is a single-precision value, narrowed to int through Casts.
		return Casts.castToInt32(SystemFonts.getDefaultFont().getSize(), Casts.SINGLE);
	}

	public static String getDefaultFontFamily()
	{
		return defaultFontName;
	}

	public static Color2 getDefaultColor()
	{
		return Color2.DEFAULT_TEXT_COLOR.copy();
	}
	
	protected DefaultFonts()
	{
	}
}
