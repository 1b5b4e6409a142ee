package com.aspose.note.fonts;

import java.awt.Font;

/**
 * The fonts of a document: the installed families, with a default font of the document's own
 * for text whose font cannot be had.
 */
public class DocumentFontsSubsystem extends FontsSubsystem {
    /**
     * One shared instance made when the class loads; because defaultFont is final, every user sees
     * the same default.
     */
    private static final DocumentFontsSubsystem DEFAULT = new DocumentFontsSubsystem(new Font("Times New Roman", Font.PLAIN, 10));

    private final Font defaultFont;

    public DocumentFontsSubsystem(Font defaultFont) {
        this.defaultFont = defaultFont;
    }

    /**
     * The subsystem documents use unless their save options name another: Times New Roman as the
     * default font.
     */
    public static DocumentFontsSubsystem getDefault() {
        return DEFAULT;
    }

    @Override
    public Font getDefaultFont() {
        return this.defaultFont;
    }

    @Override
    public Font getFontFamily(String familyName) {
        // Only installed families are searched; a miss gives null, never the document's default
        // font.
        return findInstalledFamily(familyName);
    }
}
