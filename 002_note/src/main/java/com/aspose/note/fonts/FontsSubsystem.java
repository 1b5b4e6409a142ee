package com.aspose.note.fonts;

import com.aspose.note.internal.fonts2.FontFile;
import com.aspose.note.internal.systemfonts.InstalledFontCollection;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

/**
 * Supplies the fonts text is laid out and saved with: java fonts by family for measuring, and the
 * TrueType faces drawn and embedded. Set one on the save options to choose the fonts of a
 * document; the machine's installed fonts serve whatever it does not supply.
 */
public abstract class FontsSubsystem implements IFontsSubsystem {
    /**
     * The family looked for when neither the document's fonts nor the default ones can be had.
     */
    protected String LastResortFontName = "Times New Roman";

    /**
     * The installed TrueType face of the family nearest to the style (bits 1 bold, 2 italic), or
     * null when the family is not installed.
     */
    protected FontFile getTTFont(String familyName, int style) {
        // A new collection is opened on every call; nothing is cached here.
        return new InstalledFontCollection().openFont(familyName, style);
    }

    /**
     * The installed family of the name (case ignored) as a 1-point plain java font, or null.
     */
    protected static Font findInstalledFamily(String familyName) {
        // A null name gives null without listing the installed families.
        if (familyName == null) {
            return null;
        }
        // The family list is fetched on every call; the first case-insensitive match wins.
        for (String family : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {
            if (family.equalsIgnoreCase(familyName)) {
                // The font carries the installed spelling of the name, and size 1 leaves the
                // caller to derive the size it needs.
                return new Font(family, Font.PLAIN, 1);
            }
        }
        return null;
    }
}
