/*
 * Gives shape kinds as integer constants and registers their names with EnumParser in a static
 * block. Each registered name maps to the value of the constant beside it. The private constructor
 * stops instances from being made.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.EnumParser;

public final class ShapeType extends EnumParser
{
	public static final int NONE = -1;

	public static final int PARAGRAPH = 2;
	public static final int PARAGRAPH_RUN = 3;

	public static final int STROKE_CONTAINER = 4;
	public static final int CUSTOM = 8;
	public static final int LINE = 11;
	public static final int SHAPE = 12;

	/**
	 * UNKNOWN is the only constant with no matching add entry below.
	 */
	public static final int UNKNOWN = 111111;

	private ShapeType()
	{
	}

	static
	{
		// Values are added as longs, while the definition declares Integer.class.
		EnumParser.register(new EnumParser.Definition(ShapeType.class, Integer.class)
		{
			{
				add("None", -1L);
				add("Paragraph", 2L);
				add("ParagraphRun", 3L);
				add("StrokeContainer", 4L);
				add("Custom", 8L);
				add("Line", 11L);
				add("Shape", 12L);
			}
		});
	}
}
