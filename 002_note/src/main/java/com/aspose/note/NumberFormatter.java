package com.aspose.note;

import com.aspose.note.internal.runtime.IntParser;
import com.aspose.note.internal.globalization.FormatHelper;

class NumberFormatter extends FormatStyle {
	@Override
	public String format(int index) {
		// Output follows the current culture, so the same index can format differently on another
		// thread or machine.
		return IntParser.format(index, FormatHelper.getCurrentCulture());
	}
}
