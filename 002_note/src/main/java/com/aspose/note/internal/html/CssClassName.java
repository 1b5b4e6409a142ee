/*
 * Holds a CSS class name that starts out as "stl_" and rejects a null or empty replacement.
 */
package com.aspose.note.internal.html;

import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

public class CssClassName
{
	/**
	 * DEFAULT_PREFIX is a compile-time constant, so this initializer sees "stl_" even though the
	 * constant is declared below it.
	 */
	private String cssClassName = DEFAULT_PREFIX;

	private final static String DEFAULT_PREFIX = "stl_";

	public String getCssClassName()
	{
		return cssClassName;
	}

	public void setCssClassName(String value)
	{
		// The null check runs first, so value.length() is never called on null; each case throws a
		// different exception type.
		if (value == null)
		{
			throw new ArgumentNullException("value", "CSS Class Name can't be a null.");
		}
		else if (value.length() == 0)
		{
			throw new ArgumentException("CSS Class Name can't be an empty.", value);
		}
		cssClassName = value;
	}
}
