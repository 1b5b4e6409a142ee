/*
 * Defines integer constants for CSS border styles, from NONE at 0 to OUTSET at 9. The static block
 * registers each upper-case name with its value in EnumParser when the class is initialized.
 */
package com.aspose.note.internal.html;

import com.aspose.note.internal.core.EnumParser;

public class BorderStyle extends EnumParser
{
	public static int NONE = 0;

	public static int HIDDEN = 1;

	public static int DOTTED = 2;

	public static int DASHED = 3;

	public static int SOLID = 4;

	public static int DOUBLE = 5;

	public static int GROOVE = 6;

	public static int RIDGE = 7;

	public static int INSET = 8;

	public static int OUTSET = 9;

	/**
	 * The private constructor means the class is used only through its static constants and
	 * registration.
	 */
	private BorderStyle()
	{
	}

	static
	{
		// The anonymous Registration subclass adds its pairs in an instance initializer, so every
		// add runs before register receives the object.
		register(new Registration(BorderStyle.class, Integer.class)
		{
			{
				add("NONE", BorderStyle.NONE);
				add("HIDDEN", BorderStyle.HIDDEN);
				add("DOTTED", BorderStyle.DOTTED);
				add("DASHED", BorderStyle.DASHED);
				add("SOLID", BorderStyle.SOLID);
				add("DOUBLE", BorderStyle.DOUBLE);
				add("GROOVE", BorderStyle.GROOVE);
				add("RIDGE", BorderStyle.RIDGE);
				add("INSET", BorderStyle.INSET);
				add("OUTSET", BorderStyle.OUTSET);
			}
		});
	}
}
