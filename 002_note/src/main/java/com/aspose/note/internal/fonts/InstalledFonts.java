package com.aspose.note.internal.fonts;

import com.aspose.note.internal.drawing.FontFamily;
import com.aspose.note.internal.foundation.StringChecks;
import com.aspose.note.internal.systemfonts.InstalledFontCollection;

import java.util.HashMap;
import java.util.Map;

public class InstalledFonts {
    private static final Map<String, FontFamily> fontsByName = new HashMap<String, FontFamily>();

    static {
        for (FontFamily font : new InstalledFontCollection().getFamilies()) {
            fontsByName.put(font.getName(), font);
        }
    }

    public static boolean isInstalled(String name) {
        return StringChecks.hasText(name) && fontsByName.containsKey(name);
    }

    public static FontFamily findFont(String name) {
        return name == null || !fontsByName.containsKey(name) ? null : fontsByName.get(name);
    }

    public static FontFamily firstFont() {
        for (FontFamily font : fontsByName.values()) {
            return font;
        }
        return null;
    }
}
