package com.aspose.note.internal.fonts;

/**
 * The font cache under the name the document reader uses.
 */
public class FontManager extends FontCache {
    /**
     * Its own instance and cache, separate from those of FontCache and FontRegistry.
     */
    private static final FontManager INSTANCE = new FontManager();

    public static FontManager getInstance() {
        return INSTANCE;
    }
}
