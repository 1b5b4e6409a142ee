package com.aspose.note.internal.fonts2;

import com.aspose.note.internal.systemfonts.InstalledFontCollection;

/**
 * The installed faces text falls back on when no font it asks for can be had: per style, the face
 * of the first family of the list that is installed, else the installed default.
 */
public class FontFallbacks {
    private static final String[] FAMILIES = {"Times New Roman", "Liberation Serif", "DejaVu Serif", "Arial", "Liberation Sans", "DejaVu Sans"};
    private static final FontFallbacks INSTANCE = new FontFallbacks();

    /**
     * One slot per combination of bold and italic, filled on first request and kept.
     */
    private final FontFile[] fallbacks = new FontFile[4];

    public static FontFallbacks getInstance() {
        return INSTANCE;
    }

    /**
     * The fallback face for the style (bits 1 bold, 2 italic); null only when no font is
     * installed.
     */
    public synchronized FontFile getFallback(int style) {
        // Only the bold and italic bits choose the slot; the other style bits are ignored.
        int index = style & 3;
        if (this.fallbacks[index] == null) {
            InstalledFontCollection installed = new InstalledFontCollection();
            // Serif families are tried before sans ones, and the first installed family wins.
            for (String family : FAMILIES) {
                this.fallbacks[index] = installed.openFont(family, index);
                if (this.fallbacks[index] != null) {
                    break;
                }
            }
            if (this.fallbacks[index] == null) {
                // Reached only when no family of the list is installed.
                this.fallbacks[index] = installed.openDefaultFont();
            }
        }
        return this.fallbacks[index];
    }
}
