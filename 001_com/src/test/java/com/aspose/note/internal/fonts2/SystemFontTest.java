package com.aspose.note.internal.fonts2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.note.fonts.SystemFontsSubsystem;
import com.aspose.note.internal.cmap.CmapFormat4;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.fonts.FontCache;
import com.aspose.note.internal.fonts.FontFactory;
import com.aspose.note.internal.foundation.DataReader;
import com.aspose.note.internal.foundation.DataWriter;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.systemfonts.InstalledFontCollection;
import com.aspose.note.system.exceptions.InvalidOperationException;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.util.TreeMap;
import org.junit.jupiter.api.Test;

class SystemFontTest {
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

    private static String systemFamily() {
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
        double javaAdvance = new Font(family, Font.PLAIN, face.getUnitsPerEm()).getStringBounds("A", CONTEXT).getWidth();
        assertEquals(javaAdvance, a.getAdvanceWidth(), 0.5);
        // a private-use character the font lacks gets the missing glyph
        assertEquals(0, glyphs.getGlyph('\uE000').getGlyphIndex());
    }

    @Test
    void facesAreChosenByFamilyAndStyle() {
        String family = systemFamily();
        Font2 bold = FontCache.getInstance().getFont(family, 12f, 1);
        assertEquals(family, bold.getFamilyName());
        assertEquals(1, bold.getTypeface().getStyleFlags());
        assertSame(bold, FontCache.getInstance().getFont(family, 12f, 1));

        assertSame(FontFallbacks.getInstance().getFallback(2), FontCache.resolveTypeface("No Such Family", 2));
        String substitute = FontFactory.createFont("No Such Family", 12f, 0).getFontNameHolder().getFamilyName();
        assertNotNull(new InstalledFontCollection().openFont(substitute, 0));

        assertThrows(InvalidOperationException.class, () -> new FontFile(new TableKey(new byte[64]), 0));
    }

    @Test
    void subsetCmapReadsBack() {
        TreeMap<Integer, Integer> codes = new TreeMap<Integer, Integer>();
        codes.put((int) 'A', 1);
        codes.put((int) 'B', 2);
        codes.put((int) 'C', 3);
        codes.put((int) 'a', 10);
        codes.put((int) 'c', 4);
        CmapFormat4 subtable = new CmapFormat4(3, 1, (FontTable) null);
        subtable.setMappings(codes);
        MemoryStream data = new MemoryStream();
        subtable.write(new DataWriter(data));
        byte[] body = data.toArray();
        byte[] table = new byte[12 + body.length];
        table[3] = 1;
        table[5] = 3;
        table[7] = 1;
        table[11] = 12;
        System.arraycopy(body, 0, table, 12, body.length);

        CmapTable cmap = new CmapTable(new DataReader(new MemoryStream(table)));
        GlyphMap glyphs = cmap.lookupGlyph(new GlyphQuery(new int[]{500, 600}));
        assertEquals(2, glyphs.getGlyph('B').getGlyphIndex());
        assertEquals(10, glyphs.getGlyph('a').getGlyphIndex());
        assertEquals(4, glyphs.getGlyph('c').getGlyphIndex());
        assertEquals(0, glyphs.getGlyph('b').getGlyphIndex());
        assertEquals(600, glyphs.getGlyph('c').getAdvanceWidth());
    }
}
