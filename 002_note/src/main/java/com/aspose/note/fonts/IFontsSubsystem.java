package com.aspose.note.fonts;

import java.awt.Font;

/**
 * Supplies the fonts text is laid out and saved with.
 */
public interface IFontsSubsystem {
    /**
     * The font used when a font the document names cannot be had.
     */
    Font getDefaultFont();

    /**
     * The font of the family, or null when this subsystem has no such family.
     */
    Font getFontFamily(String familyName);
}
