package com.aspose.note.internal.layout;

/**
 * Equality of optional float values: both absent, or both present and equal.
 */
public class NullableFloats
{
	public static boolean equalsNullable(Float a, Float b)
	{
		if (a == null || b == null)
		{
			// If either side is null, the result is true only when both are null.
			return a == b;
		}
		// Float.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0.
		return Float.compare(a, b) == 0;
	}

	public static boolean areEqual(Float a, Float b)
	{
		return equalsNullable(a, b);
	}
}
