/*
 * Maps characters to glyphs. findGlyph tries the exact character and, when symbol fallback is on,
 * its symbol-code counterpart. getGlyph and findGlyphByCode then fall back to the explicit
 * fallback glyph, then the space glyph, and throw when neither exists.
 */
package com.aspose.note.internal.fonts2;

import com.aspose.note.system.exceptions.InvalidOperationException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GlyphMap {
    private final Map<Character,Glyph> glyphs;
    private Glyph fallback;
    private boolean useUnicodeFallback;

    public GlyphMap(boolean useFallback) {
        this.glyphs = new HashMap<Character,Glyph>();
        this.useUnicodeFallback = useFallback;
    }

    public Glyph findGlyph(char c) {
        Glyph glyph = this.glyphs.get(c);
        if (glyph != null)
            return glyph;
        if (!this.useUnicodeFallback)
            return null;
        // A symbol-code character is retried as its plain counterpart, and any other character as
        // its symbol code, so either form finds a glyph stored under the other.
        if (com.aspose.note.internal.foundation.SymbolChars.isSymbolCode(c))
            return this.glyphs.get(com.aspose.note.internal.foundation.SymbolChars.fromSymbolCode(c));
        else
            return this.glyphs.get(com.aspose.note.internal.foundation.SymbolChars.toSymbolCode(c));
    }

    public void addGlyph(char character, Glyph glyph) {
        this.glyphs.put(character, glyph);
    }

    public int getGlyphCount() {
        return this.glyphs.size();
    }

    /**
     * Keys the glyph by its own character; an existing entry for that character is replaced.
     */
    public void addGlyph(Glyph glyph) {
        this.glyphs.put(glyph.getCharacter(), glyph);
    }

    public Glyph getFallback() {
        return this.fallback;
    }

    public void setFallback(Glyph fallback) {
        this.fallback = fallback;
    }

    public Glyph getGlyph(char character) {
        Glyph glyph = this.findGlyph(character);
        if (glyph != null)
            return glyph;
        return this.resolveFallback();
    }

    /**
     * Linear scan; when several glyphs share the index, which one is returned depends on HashMap
     * iteration order.
     */
    public Glyph findGlyphByCode(int code) {
        Iterator<Glyph> iterator = this.glyphs.values().iterator();

        Glyph glyph;
        do {
            if (!iterator.hasNext())
                return this.resolveFallback();

            glyph = iterator.next();
        } while(glyph.getGlyphIndex() != code);

        return glyph;
    }

    private Glyph resolveFallback() {
        if (this.fallback != null)
            return this.fallback;
        Glyph spaceGlyph = this.findGlyph(' ');
        if (spaceGlyph != null)
            return spaceGlyph;
        throw new InvalidOperationException("Cannot find a glyph for this character code.");
    }

    /**
     * Returns the live map, so changes made through it affect later lookups.
     */
    public Map<Character,Glyph> getGlyphs() {
        return this.glyphs;
    }
}
