package com.aspose.note.internal.fonts2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.note.fonts.SystemFontsSubsystem;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.font2.FontFileSource;
import com.aspose.note.internal.font2.FontInfo;
import com.aspose.note.internal.font2.FontLoader;
import com.aspose.note.internal.font2.GlyphDrawer;
import com.aspose.note.internal.font2.OutlineBuilder;
import com.aspose.note.internal.fonts.FontCache;
import com.aspose.note.internal.fonts.FontFactory;
import com.aspose.note.internal.foundation.SortedIntObjectList;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.systemfonts.InstalledFontCollection;
import com.aspose.note.system.collections.Hashtable;
import com.aspose.note.system.exceptions.InvalidOperationException;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.io.File;
import org.junit.jupiter.api.Test;

class SystemFontTest {
    /**
     * The same anti-aliased, fractional-metrics context is used for every AWT measurement, so
     * widths compare like for like.
     */
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

    private static String systemFamily() {
        // Uses whatever family the system reports as default, not a fixed name.
        return new SystemFontsSubsystem().getDefaultFont().getFamily();
    }

    @Test
    void measuresTextAndReadsGlyphsFromTheCmap() {
        String family = systemFamily();
        FontFile face = new InstalledFontCollection().openFont(family, 0);
        assertNotNull(face, "no installed TrueType face (install fonts-dejavu-core)");

        float width = new Font2(10f, 0, face).measureString("Hello").getWidth();
        assertEquals(new Font(family, Font.PLAIN, 10).getStringBounds("Hello", CONTEXT).getWidth(), width, 0.01);

        GlyphMap glyphs = face.getCmapTable().lookupGlyph(new GlyphQuery(face.getAdvanceWidths()));
        Glyph a = glyphs.getGlyph('A');
        assertTrue(a.getGlyphIndex() > 0);
        // Deriving the AWT font at unitsPerEm points makes its width equal the advance in font
        // units.
        double javaAdvance = new Font(family, Font.PLAIN, face.getUnitsPerEm()).getStringBounds("A", CONTEXT).getWidth();
        assertEquals(javaAdvance, a.getAdvanceWidth(), 0.5);
        // a private-use character the font lacks gets the missing glyph
        assertEquals(0, glyphs.getGlyph('\uE000').getGlyphIndex());
    }

    @Test
    void layoutFontModelReadsTheFaceAndGivesEmptyGlyphsNoOutline() throws Exception {
        // Fixed path: this test needs the DejaVu Sans file installed there.
        String path = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";
        FontInfo font = new FontLoader().loadFont(new FontFileSource(path), "DejaVu Sans");
        Font awt = Font.createFont(Font.TRUETYPE_FONT, new File(path)).deriveFont((float) font.getUnitsPerEm());
        assertEquals(awt.getStringBounds("A", CONTEXT).getWidth(), font.getCharMap().getGlyph('A').getAdvanceWidth(), 0.5);

        SortedIntObjectList used = new SortedIntObjectList();
        // The space and 'A' are put at positions 0 and 1, and the outlines are keyed by those
        // positions. The space must yield no outline points.
        used.add(font.getCharMap().getGlyph(' ').getIndex(), 0);
        used.add(font.getCharMap().getGlyph('A').getIndex(), 1);
        Hashtable outlines = new GlyphDrawer().buildGlyphMap(font, used, font.getUnitsPerEm());
        assertEquals(0, ((OutlineBuilder) outlines.get_Item(0)).getPointGrid().count());
        assertTrue(((OutlineBuilder) outlines.get_Item(1)).getPointGrid().count() > 0);
    }

    @Test
    void facesAreChosenByFamilyAndStyle() {
        String family = systemFamily();
        Font2 bold = FontCache.getInstance().getFont(family, 12f, 1);
        assertEquals(family, bold.getFamilyName());
        assertEquals(1, bold.getTypeface().getStyleFlags());
        assertSame(bold, FontCache.getInstance().getFont(family, 12f, 1));

        // An unknown family resolves to the very fallback instance for that style.
        assertSame(FontFallbacks.getInstance().getFallback(2), FontCache.resolveTypeface("No Such Family", 2));
        String substitute = FontFactory.createFont("No Such Family", 12f, 0).getFontNameHolder().getFamilyName();
        assertNotNull(new InstalledFontCollection().openFont(substitute, 0));

        // A buffer holding no font tables must be rejected at construction.
        assertThrows(InvalidOperationException.class, () -> new FontFile(new TableKey(new byte[64]), 0));
    }

    @Test
    void subsetKeepsTheUsedGlyphsRenumbered() {
        FontFile face = new InstalledFontCollection().openFont(systemFamily(), 0);
        // Ids are given in first-use order from 1, with 0 left for the missing glyph. Asking again
        // for 'H' returns its id and does not add a glyph.
        CharToGlyphMap used = new CharToGlyphMap(face, false);
        assertEquals(1, used.getGlyphIndex('H'));
        assertEquals(2, used.getGlyphIndex('i'));
        assertEquals(1, used.getGlyphIndex('H'));
        MemoryStream output = new MemoryStream();
        used.writeTo(output, false);

        FontFile subset = new FontFile(new TableKey(output.toArray()), 0);
        // Three glyphs: the missing glyph, 'H' and 'i'.
        assertEquals(3, subset.getNumGlyphs());
        assertEquals(1, subset.getGlyphMap().getGlyph('H').getGlyphIndex());
        assertEquals(face.getGlyphMap().getGlyph('i').getAdvanceWidth(), subset.getGlyphMap().getGlyph('i').getAdvanceWidth());
        // 'x' was never used, so the subset maps it to the missing glyph.
        assertEquals(0, subset.getGlyphMap().getGlyph('x').getGlyphIndex());
    }
}
