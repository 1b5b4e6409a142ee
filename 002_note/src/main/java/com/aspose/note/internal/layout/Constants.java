/*
 * Gathers static final values shared across the layout package: two ints, a long of 16 and two
 * fixed GUIDs named for a header and a footer.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.Guid;

public class Constants 
{
	public static final int NONE = 0;
	public static final int FLAG_1024 = 1024;
	
	public static final Guid HEADER_GUID = new Guid("BDE316E7-2665-4511-A4C4-8D4D0B7A9EAC");	
	public static final Guid FOOTER_GUID = new Guid("71FBA722-0F79-4A0B-BB13-899256426B24");
	
	public static final long SIZE_16 = 16;

}
