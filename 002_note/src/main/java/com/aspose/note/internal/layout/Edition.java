/*
 * Integer constants for the two product editions, registered with EnumParser so that the names
 * Professional and Enterprise map to 0 and 1.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.EnumParser;

public final class Edition extends EnumParser
{
	static
	{
		register(new Registration(Edition.class, Integer.class)
		{{
			add("Professional", PROFESSIONAL);
			add("Enterprise", ENTERPRISE);
		}});
	}

	public final static int PROFESSIONAL = 0;
	public final static int ENTERPRISE = 1;
	
	private Edition()
	{
		super();
	}
}
