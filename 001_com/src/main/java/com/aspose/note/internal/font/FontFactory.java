/*
 * Creates a NoteFont for a name, size and style, falling back only when the direct construction
 * throws one of the library's exceptions. The fallback resolves a family through InstalledFonts,
 * then asks that family which style it actually offers. It then rebuilds the font from the
 * family's own name rather than the requested one.
 */
package com.aspose.note.internal.font;

import com.aspose.note.internal.font3.FontFamily;
import com.aspose.note.internal.font3.NoteFont;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class FontFactory {
    public static NoteFont createFont(String name, float size, int style){
        try {
            return new NoteFont(name,size,style,3);
        } catch (com.aspose.note.system.exceptions.Exception ex) {
            FontFamily family = findFont(name);
            int availableStyle = pickAvailableStyle(family, style);
            return new NoteFont(family.getName(), size, availableStyle, 3);
        }
    }

    /**
     * Tries the requested name, then "Times New Roman", then whatever family InstalledFonts yields
     * first. It throws only when all three lookups return null, which means the installed table is
     * empty.
     */
    private static FontFamily findFont(String name){
        FontFamily family = InstalledFonts.getFont(name);
        if (family == null)
            family = InstalledFonts.getFont("Times New Roman");
        if (family == null)
            family = InstalledFonts.getAnyFont();
        if (family == null)
            throw new InvalidOperationException("No fonts are installed on the system.");
        return family;
    }

    private static int pickAvailableStyle(FontFamily family, int style){
        if (family.isStyleAvailable(style))
            return style;
        // Nearby fallbacks come first: 1 or 2 try 3, and 3 tries 2 then 1. After that the codes 0
        // to 3 are scanned in order, so a family offering only 0 and 1 that is asked for 2 yields
        // 0.
        switch (style) {
            case 1:
            case 2:
                if (family.isStyleAvailable(3))
                    return 3;
                break;
            case 3:
                if (family.isStyleAvailable(2))
                    return 2;
                if (family.isStyleAvailable(1))
                    return 1;
                break;
        }
        if (family.isStyleAvailable(0))
            return 0;
        if (family.isStyleAvailable(1))
            return 1;
        if (family.isStyleAvailable(2))
            return 2;
        if (family.isStyleAvailable(3))
            return 3;
        throw new InvalidOperationException("No fonts of this family are available.");
    }
}
