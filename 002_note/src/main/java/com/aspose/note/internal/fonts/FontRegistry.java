package com.aspose.note.internal.fonts;

/**
 * The font cache under the name the fixed-layout converter uses.
 */
public class FontRegistry extends FontCache {
    /**
     * Its own instance and cache, separate from those of FontCache and FontManager.
     */
    private static final FontRegistry INSTANCE = new FontRegistry();

    public static FontRegistry getInstance() {
        return INSTANCE;
    }
}
