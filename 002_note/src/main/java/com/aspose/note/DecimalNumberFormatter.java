package com.aspose.note;

import com.aspose.note.internal.lang.IntParser;
import com.aspose.note.internal.globalization.FormatHelper;

class DecimalNumberFormatter extends FormatStyle {
	/**
	 * FormatStyleFactory returns this formatter for style code 4.
	 */
	@Override
	public String format(int index) {
		// Output follows the current culture, so the same index can format differently on another
		// thread or machine.
		return IntParser.format(index, FormatHelper.getCurrentCulture());
	}
}
