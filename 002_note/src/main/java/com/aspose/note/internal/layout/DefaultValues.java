package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.Buffer;

/**
 * Default values of stored properties.
 */
public final class DefaultValues
{
	/**
	 * The origin of 32-bit times: seconds since 1 January 1980.
	 */
	public static final Buffer DEFAULT_DATE = new Buffer(1980, 1, 1);

	/**
	 * Holds only constants, so no instance is ever made.
	 */
	private DefaultValues()
	{
	}
}
