/*
 * Chooses Letter settings for culture names ending in "-US", such as en-US, and A4 for any other
 * name, such as en-GB.
 */
package com.aspose.note;

import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.Resources.CultureInfo;

class DefaultPageSettings {
	public static PageSettings getDefaultPageSettings(CultureInfo formatInfo) {
		if (!StringFormatter.endsWith(formatInfo.getName(), "-US")) {
			return PageSettings.getA4();
		}

		return PageSettings.getLetter();
	}
}
