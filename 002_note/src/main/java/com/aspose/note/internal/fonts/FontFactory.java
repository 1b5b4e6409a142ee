package com.aspose.note.internal.fonts;

import com.aspose.note.internal.drawing.Font;
import com.aspose.note.internal.drawing.FontFamily;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class FontFactory {

    public static Font createFont(FontFamily font, float size, int style) {
        try {
            return new Font(font, size, style, 3);
        } catch (com.aspose.note.system.exceptions.Exception ex) {
            int resolvedStyle = resolveStyle(font, style);
            return new Font(font, size, resolvedStyle, 3);
        }
    }


    public static Font createFont(String fontFamily, float size, int style) {
        try {
            return new Font(fontFamily, size, style, 3);
        } catch (com.aspose.note.system.exceptions.Exception ex) {
            return createFont(resolveFamily(fontFamily), size, style);
        }
    }

    private static FontFamily resolveFamily(String fontFamily) {
        FontFamily installedFont = InstalledFonts.findFont(fontFamily);
        if (installedFont == null)
            installedFont = InstalledFonts.findFont("Times New Roman");

        if (installedFont == null)
            installedFont = InstalledFonts.firstFont();

        if (installedFont == null)
            throw new InvalidOperationException("No fonts are installed on the system.");

        return installedFont;
    }

    // falls back to the closest style that the family provides
    private static int resolveStyle(FontFamily font, int style) {
        if (font.isStyleAvailable(style))
            return style;

        switch (style) {
            case 1:
            case 2:
                if (font.isStyleAvailable(3))
                    return 3;
                break;
            case 3:
                if (font.isStyleAvailable(2))
                    return 2;

                if (font.isStyleAvailable(1))
                    return 1;
                break;
        }

        if (font.isStyleAvailable(0))
            return 0;

        if (font.isStyleAvailable(1))
            return 1;

        if (font.isStyleAvailable(2))
            return 2;

        if (font.isStyleAvailable(3))
            return 3;

        throw new InvalidOperationException("No fonts of this family are available.");
    }
}
