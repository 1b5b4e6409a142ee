/*
 * Groups the font faces of one named family, storing each FontInfo under its face index so that
 * findFont can look up a requested style. When the requested index is missing, findFont can return
 * the nearest stored face instead.
 */
package com.aspose.note.internal.font2;

import com.aspose.note.system.collections.Hashtable;

import java.util.Iterator;

public class FontFamily {
    private final String name;
    private final Hashtable fonts;

    public FontFamily(String name) {
        this.name = name;
        this.fonts = new Hashtable();
    }

    public String getName() {
        return name;
    }

    public int getFontCount() {
        return this.fonts.size();
    }

    /**
     * Keyed by face index, so the table holds at most one face per index.
     */
    public void addFont(FontInfo font) {
        this.fonts.set_Item(font.getFaceIndex(), font);
    }

    /**
     * With exactInstance false, index 6 tries 6, then 2 (6 & ~4), 6 (6 & ~8), 4 (6 & ~2), 6 (6 &
     * ~1), then 0, then whichever value the table's iterator yields first. The method returns null
     * only when the table is empty or exactInstance is true.
     */
    public FontInfo findFont(int fontIndex, boolean exactInstance) {
        FontInfo fontInfo = null;
        fontInfo = (FontInfo) this.fonts.get_Item(fontIndex);

        if (fontInfo != null)
            return fontInfo;

        if (exactInstance)
            return null;

        // Fall back by clearing single style bits, then the default entry, then any entry.
        if ((fontInfo = (FontInfo) this.fonts.get_Item(fontIndex & ~4)) != null)
            return fontInfo;

        if ((fontInfo = (FontInfo) this.fonts.get_Item(fontIndex & ~8)) != null)
            return fontInfo;

        if ((fontInfo = (FontInfo) this.fonts.get_Item(fontIndex & ~2)) != null)
            return fontInfo;

        if ((fontInfo = (FontInfo) this.fonts.get_Item(fontIndex & ~1)) != null)
            return fontInfo;

        if ((fontInfo = (FontInfo) this.fonts.get_Item(0)) != null)
            return fontInfo;

        Iterator iter = ((Iterable) this.fonts.getValues()).iterator();
        if (iter.hasNext()) {
            fontInfo = (FontInfo) iter.next();
            return fontInfo;
        }

        return null;
    }
}
