/*
 * Defines int constants for paper sizes, numbered 0 through 15, in a class that cannot be
 * instantiated. The static block registers each value with EnumBase under a decoded name, so
 * EnumBase can map between names and these values.
 */
package com.aspose.note;

import com.aspose.note.internal.convert.EnumBase;

/** 
 Specifies supported paper sizes.
*/
public final class PageSizeType extends EnumBase
{
	/** 
	 Use the size of contents as a page size.
	*/
	public static final int SizeByContent = 0;
	public static final int USStatement = 1;
	public static final int ANSILette = 2;
	public static final int ANSITabloid = 3;
	public static final int USLegal = 4;
	public static final int ISOA3 = 5;
	public static final int ISOA4 = 6;
	public static final int ISOA5 = 7;
	public static final int ISOA6 = 8;
	public static final int JISB4 = 9;
	public static final int JISB5 = 10;
	public static final int JISB6 = 11;
	public static final int JapanesePostcard = 12;
	public static final int IndexCard = 13;
	public static final int Billfold = 14;
	/** 
	 Use the custom size for page.
	*/
	public static final int Custom = 15;

	/**
	 * Only the static constants are meant to be used.
	 */
	private PageSizeType()
	{
	}

	static
	{
		// The define calls run in the same order and with the same numbers as the constants above.
		// A new constant needs a matching define with the same long value, or EnumBase will not
		// know about it.
		EnumBase.register(new EnumBase.SingleValueEnumInfo(PageSizeType.class, Integer.class)
		{
			{
				define(StringDecoder.decode(new byte[]{}), 0L);
				define(StringDecoder.decode(new byte[]{}), 1L);
				define(StringDecoder.decode(new byte[]{}), 2L);
				define(StringDecoder.decode(new byte[]{}), 3L);
				define(StringDecoder.decode(new byte[]{}), 4L);
				define(StringDecoder.decode(new byte[]{}), 5L);
				define(StringDecoder.decode(new byte[]{}), 6L);
				define(StringDecoder.decode(new byte[]{}), 7L);
				define(StringDecoder.decode(new byte[]{}), 8L);
				define(StringDecoder.decode(new byte[]{}), 9L);
				define(StringDecoder.decode(new byte[]{}), 10L);
				define(StringDecoder.decode(new byte[]{}), 11L);
				define(StringDecoder.decode(new byte[]{}), 12L);
				define(StringDecoder.decode(new byte[]{}), 13L);
				define(StringDecoder.decode(new byte[]{}), 14L);
				define(StringDecoder.decode(new byte[]{}), 15L);
			}
		});
	}
}
