/*
 * Checks that a composite glyph's outline, built from the font file by the library, lands where
 * Java's own font code puts it. The glyph for é is found through the char map, and its point grid
 * is scanned for a bounding box. That box is compared with the AWT outline bounds scaled to twips,
 * within one unit.
 */
package com.aspose.note.internal.font2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.note.internal.foundation.SortedIntObjectList;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.io.File;
import org.junit.jupiter.api.Test;

class GlyphTableTest {

    @Test
    void compositeGlyphPlacesItsComponentsAtTheirOffsets() throws Exception {
        // The font is read from a fixed system path, so the test depends on that file being
        // installed.
        String path = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";
        FontInfo font = new FontLoader().loadFont(new FontFileSource(path), "DejaVu Sans");
        SortedIntObjectList used = new SortedIntObjectList();
        // Only the glyph for é is registered, and the outline read back is item 0 of the built
        // map.
        used.add(font.getCharMap().getGlyph('\u00E9').getIndex(), 0);
        GlyphList points = ((OutlineBuilder) new GlyphDrawer().buildGlyphMap(font, used, font.getUnitsPerEm()).get_Item(0)).getPointGrid();

        // Each bound starts at the opposite extreme, so the first point sets all four.
        int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;
        for (int i = 0; i < points.count(); i++) {
            minX = Math.min(minX, points.getPoint(i).getX());
            maxX = Math.max(maxX, points.getPoint(i).getX());
            minY = Math.min(minY, points.getPoint(i).getY());
            maxY = Math.max(maxY, points.getPoint(i).getY());
        }
        // the same glyph's outline as Java draws it, on an em of 1024 units, in twips (20 a unit)
        Font awt = Font.createFont(Font.TRUETYPE_FONT, new File(path)).deriveFont(1024f);
        Rectangle2D bounds = awt.createGlyphVector(new FontRenderContext(null, true, true), "\u00E9").getOutline().getBounds2D();
        assertEquals(bounds.getMinX() * 20, minX, 20);
        assertEquals(bounds.getMaxX() * 20, maxX, 20);
        // Y is negated and min and max swap because the AWT outline grows downward while the point
        // grid grows upward; an AWT top edge at -700 must match a grid maximum near 14000 twips.
        assertEquals(-bounds.getMaxY() * 20, minY, 20);
        assertEquals(-bounds.getMinY() * 20, maxY, 20);
    }
}
