package com.aspose.note.internal.layout;

/**
 * Property ids of a number list object (0x60012).
 */
final class NumberListProperties
{
	/**
	 * These are property type ids compared with getPropertyType().getId(), so each one must match
	 * the stored id exactly.
	 */
	static final int FORMAT = 7194;
	static final int FONT = 7178;
	static final int LIST_FONT = 7250;
	static final int LAST_MODIFIED = 7546;
	static final int BOLD = 7172;
	static final int ITALIC = 7173;
	static final int COLOR = 7180;
	static final int SIZE = 7179;
	static final int RESTART = 7351;
	static final int KIND = 7438;
	static final int LANGUAGE = 7227;

	private NumberListProperties()
	{
	}
}
