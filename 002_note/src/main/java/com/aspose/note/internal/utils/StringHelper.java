/*
 * Small string utilities built on StringFormatter: an emptiness test, truncation and substring
 * search.
 */
package com.aspose.note.internal.utils;

import com.aspose.note.internal.diagnostics.Debug;
import com.aspose.note.internal.core.StringFormatter;

public class StringHelper
{
	public static boolean isNonEmpty(String value)
	{
            return !StringFormatter.isNullOrEmpty(value);
	}

	/**
	 * Null stays null; for example, truncate("abcdef", 3) gives "abc", while any string of 3 or
	 * fewer characters comes back unchanged.
	 */
	public static String truncate(String value, int maxLength)
	{
		Debug.assertTrue(maxLength >= 0);
		if (value == null)
		{
			return null;
		}
		if (value.length() <= maxLength)
		{
			return value;
		}
		return StringFormatter.substring(value, 0, maxLength);
	}
	
	public static int indexOf(String value, String search)
	{
            return StringFormatter.indexOf(value, search, (short)5);
	}

	public static boolean contains(String value, String search, boolean ignoreCase)
	{
		// The ignore-case branch goes through indexOf, which adds the argument 5; the other branch
		// uses the two-argument search.
		if (ignoreCase)
		{
			return indexOf(value, search) >= 0;
		}
		return StringFormatter.indexOf(value, search) >= 0;
	}
}
