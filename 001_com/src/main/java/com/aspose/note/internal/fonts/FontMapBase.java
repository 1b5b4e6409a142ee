/*
 * Keeps fonts in a sorted map keyed by family name, ordered by the comparer from StringComparers,
 * and answers lookups and a snapshot of the families as FontFamily objects bound back to this map.
 * Subclasses fill it through addFont or hand in a ready map.
 */
package com.aspose.note.internal.fonts;

import com.aspose.note.internal.convert.DeepCloneable;
import com.aspose.note.internal.convert.StringComparers;
import com.aspose.note.internal.font3.FontFamily;
import com.aspose.note.system.exceptions.ArgumentException;

import java.awt.Font;
import java.util.TreeMap;

public abstract class FontMapBase implements DeepCloneable
{
    protected TreeMap<String, Font> fontsByFamily;

    protected FontMapBase()
    {
        this.fontsByFamily = new TreeMap<String, Font>(StringComparers.getComparer());
    }

    /**
     * The map is stored, not copied, so every holder of the same map sees later additions.
     */
    protected FontMapBase(final TreeMap<String, Font> families) {
        this.fontsByFamily = families;
    }

    public FontFamily[] getFontEntries() {
        if (this.fontsByFamily == null) {
            throw new ArgumentException("Parameter is not valid");
        }
        final FontFamily[] res = new FontFamily[this.fontsByFamily.keySet().size()];
        // Keys come out in comparer order, so the returned families follow that order.
        final String[] keys = this.fontsByFamily.keySet().<String>toArray(new String[this.fontsByFamily.size()]);
        for (int i = 0; i < this.fontsByFamily.size(); ++i) {
            res[i] = new FontFamily(keys[i], this);
        }
        return res;
    }

    public Font getFont(final String familyName) {
        return this.fontsByFamily.get(familyName);
    }

    public boolean containsFamily(final String familyName) {
        return this.fontsByFamily.containsKey(familyName);
    }

    protected void addFont(final Font font) {
        // A later font of the same family replaces the earlier one.
        this.fontsByFamily.put(font.getFamily(), font);
    }

    @Override
    public void dispose() {
    }
}
