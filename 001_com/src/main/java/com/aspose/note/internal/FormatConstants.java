package com.aspose.note.internal;

/**
 * Represents the constants of .One format.
 */
public class FormatConstants {
	public static final int FLAG_NONE = 0;
	/**
	 * Shared by the whole package; changing a value here changes every reader and writer that
	 * refers to it.
	 */
	public static final int BLOCK_SIZE = 1024;
	/**
	 * The first format identifier
	 */
	public static final ByteArrayWrapper2 HEADER_GUID = new ByteArrayWrapper2(
			"BDE316E7-2665-4511-A4C4-8D4D0B7A9EAC");
	/**
	 * The second format identifier
	 */
	public static final ByteArrayWrapper2 FOOTER_GUID = new ByteArrayWrapper2(
			"71FBA722-0F79-4A0B-BB13-899256426B24");

} // end class FormatConstants
