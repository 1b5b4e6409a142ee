/*
 * Returns RomanNumerals' text for a number, passed through StringHelper.capitalize.
 */
package com.aspose.note;

import com.aspose.note.internal.convert.StringHelper;

class LocalizedOrdinalNames extends RomanNumerals
{
	@Override
	public String formatNumber(int number)
	{
		return StringHelper.capitalize(super.formatNumber(number));
	}
}
