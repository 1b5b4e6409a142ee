/*
 * Serves the fonts of the local graphics environment, plus families AWT can resolve on demand.
 * Every instance shares one static map, filled at class load and rebuilt by reloadSystemFonts. A
 * lookup that misses builds a font by name and keeps it only if its family differs from the
 * reference font's family.
 */
package com.aspose.note.internal.fonts;

import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringComparers;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.TreeMap;

public final class SystemFontMap extends FontMapBase
{
    /**
     * Shared by every instance made since the last reload; families found by createFallbackFont
     * are added to it too.
     */
    static TreeMap<String, Font> systemFonts;
    private static Font fallbackFont;

    static {
        SystemFontMap.systemFonts = new TreeMap<String, Font>(StringComparers.getComparer());
        // getAllFonts yields one entry per face, so only the first face seen for each family is
        // kept.
        for (final Font font : GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts()) {
            String s;
            String familyName = s = font.getFamily();
            if (SystemFontMap.systemFonts.containsKey(s)) {
                continue;
            }
            SystemFontMap.systemFonts.put(familyName, font);
        }
        SystemFontMap.fallbackFont = new Font("", Font.PLAIN, 1);
    }

    public SystemFontMap() {
        super(SystemFontMap.systemFonts);
    }

    public static void reloadSystemFonts() {
        // Replaces the map with a new one; instances made earlier keep the old map.
        SystemFontMap.systemFonts = new TreeMap<String, Font>(StringComparers.getComparer());
        for (final Font font : GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts()) {
            String s;
            String familyName = s = font.getFamily();
            if (SystemFontMap.systemFonts.containsKey(s)) {
                continue;
            }
            SystemFontMap.systemFonts.put(familyName, font);
        }
        SystemFontMap.fallbackFont = new Font("", Font.PLAIN, 1);
    }

    @Override
    public Font getFont(final String familyName) {
        Font font = super.getFont(familyName);
        if (font == null) {
            // A miss builds and caches the font when the family resolves, otherwise null is
            // returned.
            font = this.createFallbackFont(familyName);
        }
        return font;
    }

    @Override
    public boolean containsFamily(final String familyName) {
        boolean result = super.containsFamily(familyName);
        if (!result) {
            // Probing membership can also add the family to the shared map.
            result = (this.createFallbackFont(familyName) != null);
        }
        return result;
    }

    private Font createFallbackFont(final String familyName) {
        final Font curFont = new Font(familyName, Font.PLAIN, 1);
        // AWT substitutes the default family for unknown names; only accept real matches
        if (!ObjectUtil.areEqual(curFont.getFamily(), SystemFontMap.fallbackFont.getFamily())) {
            // Caching under the requested name makes the next lookup a plain map hit.
            this.fontsByFamily.put(familyName, curFont);
            return curFont;
        }
        return null;
    }
}
