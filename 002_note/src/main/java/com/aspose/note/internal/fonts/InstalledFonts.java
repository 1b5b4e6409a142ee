/*
 * Indexes the system's installed font families by exact family name once, when the class loads,
 * and answers lookups from that map; a later family with the same name replaces an earlier one.
 */
package com.aspose.note.internal.fonts;

import com.aspose.note.internal.drawing.FontNameHolder;
import com.aspose.note.internal.foundation.StringChecks;
import com.aspose.note.internal.systemfonts.InstalledFontCollection;

import java.util.HashMap;
import java.util.Map;

public class InstalledFonts {
    private static final Map<String, FontNameHolder> fontsByName = new HashMap<String, FontNameHolder>();

    static {
        for (FontNameHolder font : new InstalledFontCollection().getFamilies()) {
            fontsByName.put(font.getFamilyName(), font);
        }
    }

    public static boolean isInstalled(String name) {
        return StringChecks.hasText(name) && fontsByName.containsKey(name);
    }

    public static FontNameHolder findFont(String name) {
        return name == null || !fontsByName.containsKey(name) ? null : fontsByName.get(name);
    }

    /**
     * Returns whichever entry HashMap iteration yields first, which has no defined order, or null
     * when no family was found.
     */
    public static FontNameHolder firstFont() {
        for (FontNameHolder font : fontsByName.values()) {
            return font;
        }
        return null;
    }
}
