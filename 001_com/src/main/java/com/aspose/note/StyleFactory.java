/*
 * Picks the default page layout from a culture: the letter layout when the culture name equals the
 * decoded constant, and A4 for any other culture.
 */
package com.aspose.note;

import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.Resources.CultureInfo;

class StyleFactory {
    public static PageLayout toPageStyle(CultureInfo culture) {
        return StringHelper.equals(culture.getName(), StringDecoder.decode(new byte[] { })) ? PageLayout.createLetterLayout() : PageLayout.createA4Layout();
    }
}
