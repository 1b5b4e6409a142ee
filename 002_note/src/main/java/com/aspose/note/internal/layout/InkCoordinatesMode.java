/*
 * Defines the two ink coordinate modes as int constants and registers each with EnumParser under a
 * name, so values and names can be mapped in either direction.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.EnumParser;

public final class InkCoordinatesMode extends EnumParser
{
	public static final int ONLY_COORDINATES = 0;
	public static final int COORDINATES_WITH_PRESSURE = 1;

	// Protection from instantiation.
	private InkCoordinatesMode()
	{
	}

	/**
	 * Registration happens once, when the class is loaded.
	 */
	static
	{
		register(new EnumParser.Entry(InkCoordinatesMode.class, Integer.class)
		{
			{
				addConstant("OnlyCoordinates", (long) ONLY_COORDINATES);
				addConstant("CoordinatesWithPressure", (long) COORDINATES_WITH_PRESSURE);
			}
		});
	}
}
