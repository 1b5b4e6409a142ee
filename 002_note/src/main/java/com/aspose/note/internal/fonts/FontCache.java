package com.aspose.note.internal.fonts;

import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.fonts2.FontFallbacks;
import com.aspose.note.internal.systemfonts.InstalledFontCollection;

import java.util.HashMap;
import java.util.Map;

/**
 * Fonts of laid-out text by family name, size and style, made from the installed faces; one
 * instance per combination is kept and handed out again.
 */
public class FontCache {
    private static final FontCache INSTANCE = new FontCache();

    private final Map<String, Font2> fonts = new HashMap<String, Font2>();

    /**
     * Protected so that each subclass can keep its own single instance, and with it its own map of
     * fonts.
     */
    protected FontCache() {
    }

    public static FontCache getInstance() {
        return INSTANCE;
    }

    /**
     * The installed face of the family nearest to the style (bits 1 bold, 2 italic), else the
     * fallback face for the style.
     */
    public static Typeface resolveTypeface(String familyName, int style) {
        // A null family skips the installed lookup and goes straight to the fallback face.
        Typeface typeface = familyName == null ? null : new InstalledFontCollection().openFont(familyName, style);
        return typeface != null ? typeface : FontFallbacks.getInstance().getFallback(style);
    }

    /**
     * The shared font of the family, size and style.
     */
    public synchronized Font2 getFont(String familyName, float size, int style) {
        // Example: family "Sample", size 12f and style 1 give the key "Sample|12.0|1". A null
        // family becomes "null|..." and is cached like any other name.
        String key = familyName + "|" + size + "|" + style;
        Font2 font = this.fonts.get(key);
        if (font == null) {
            font = this.createFont(familyName, size, style);
            this.fonts.put(key, font);
        }
        return font;
    }

    /**
     * A new font of the family, size and style.
     */
    public Font2 createFont(String familyName, float size, int style) {
        return new Font2(familyName, style, size);
    }

    /**
     * A new font of the family, size and style, drawn in the caps style.
     */
    public Font2 createFont(String familyName, float size, int style, int capitals) {
        return new Font2(size, style, resolveTypeface(familyName, style), capitals);
    }
}
