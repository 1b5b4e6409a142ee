/*
 * Declares an enumeration of three int constants, 0 to 2, and registers them with the base enum
 * support once, when the class loads.
 */
package com.aspose.note;

/** 
 Integer-based enumeration with three registered values.
*/
final class IntegerEnumType extends com.aspose.note.internal.convert.EnumBase {
	public static final int firstValue = 0;
	
	public static final int secondValue = 1;
	
	public static final int thirdValue = 2;
	
	static
	{
		register(new com.aspose.note.internal.convert.EnumBase.SingleValueEnumInfo(IntegerEnumType.class, Integer.class)
		{
			{
				// Each value passed here must match one of the int fields above.
				define(StringDecoder.decode(new byte[] { }), 0L);
				define(StringDecoder.decode(new byte[] { }), 1L);
				define(StringDecoder.decode(new byte[] { }), 2L);
			}
		});
	}
	
	private IntegerEnumType()
	{
	}
}
