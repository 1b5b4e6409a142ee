/*
 * Integer constants 0 and 1, registered with EnumBase under the names Professional and Enterprise;
 * the private constructor keeps the class from being instantiated.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.EnumBase;

public final class Edition extends EnumBase
{
    public static final int PROFESSIONAL = 0x0;
    public static final int ENTERPRISE = 0x1;

    static
    {
	EnumBase.register(new EnumBase.SingleValueEnumInfo(Edition.class, Integer.class)
	{

	    {
		define("Professional", 0L);
		define("Enterprise", 1L);

	    }
	});
    }

    private Edition()
    {
    }
}
