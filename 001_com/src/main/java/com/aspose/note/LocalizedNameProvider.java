/*
 * Formats integers as text using whichever culture is current at the moment of each call.
 */
package com.aspose.note;

import com.aspose.note.internal.convert.IntegerParser;
import com.aspose.note.internal.Resources.CultureInfo;

class LocalizedNameProvider extends NumberFormatter {
    @Override
    public String formatNumber(int number) {
        return IntegerParser.format(number, CultureInfo.getCurrent());
    }
}
