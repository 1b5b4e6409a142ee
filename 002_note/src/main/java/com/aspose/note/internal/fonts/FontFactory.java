/*
 * Builds FontOptions with fallbacks: a failed attempt for a family name retries with the closest
 * installed family, and a failed attempt for a family holder retries with the closest style that
 * family offers. Only the library's own Exception type triggers a retry, and the retry itself is
 * not guarded.
 */
package com.aspose.note.internal.fonts;

import com.aspose.note.internal.drawing.FontOptions;
import com.aspose.note.internal.drawing.FontNameHolder;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class FontFactory {

    public static FontOptions createFont(FontNameHolder font, float size, int style) {
        try {
            return new FontOptions(font, size, style, 3);
        } catch (com.aspose.note.system.exceptions.Exception ex) {
            int resolvedStyle = resolveStyle(font, style);
            return new FontOptions(font, size, resolvedStyle, 3);
        }
    }


    public static FontOptions createFont(String fontFamily, float size, int style) {
        try {
            return new FontOptions(fontFamily, size, style, 3);
        } catch (com.aspose.note.system.exceptions.Exception ex) {
            return createFont(resolveFamily(fontFamily), size, style);
        }
    }

    private static FontNameHolder resolveFamily(String fontFamily) {
        // Tries the requested name, then "Times New Roman", then whatever family
        // InstalledFonts.firstFont returns, throwing only when no fonts are known.
        FontNameHolder installedFont = InstalledFonts.findFont(fontFamily);
        if (installedFont == null)
            installedFont = InstalledFonts.findFont("Times New Roman");

        if (installedFont == null)
            installedFont = InstalledFonts.firstFont();

        if (installedFont == null)
            throw new InvalidOperationException("No fonts are installed on the system.");

        return installedFont;
    }

    // falls back to the closest style that the family provides
    private static int resolveStyle(FontNameHolder font, int style) {
        if (font.hasStyle(style))
            return style;

        // Example: style 1 on a family offering only 0 and 2 finds neither 1 nor 3, leaves the
        // switch and returns 0; the chain below takes the lowest code present.
        switch (style) {
            case 1:
            case 2:
                if (font.hasStyle(3))
                    return 3;
                break;
            case 3:
                if (font.hasStyle(2))
                    return 2;

                if (font.hasStyle(1))
                    return 1;
                break;
        }

        if (font.hasStyle(0))
            return 0;

        if (font.hasStyle(1))
            return 1;

        if (font.hasStyle(2))
            return 2;

        if (font.hasStyle(3))
            return 3;

        throw new InvalidOperationException("No fonts of this family are available.");
    }
}
