/*
 * Replaces the one name the StringSwitch matches at index 0 with a decoded string; other names
 * return unchanged.
 */
package com.aspose.note;

import com.aspose.note.internal.lookup.StringSwitch;

class NameFilter
{
	private static final StringSwitch resolver = new StringSwitch(StringDecoder.decode(new byte[]{}));

	public static String filter(String name)
	{
		switch (resolver.indexOf(name))
		{
			case 0:
				return StringDecoder.decode(new byte[]{});
			default:
				return name;
		}
	}
}
