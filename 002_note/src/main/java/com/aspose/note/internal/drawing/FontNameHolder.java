package com.aspose.note.internal.drawing;

import com.aspose.note.internal.fonts2.FontFile;
import com.aspose.note.internal.systemfonts.InstalledFontCollection;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

/**
 * A font family by name, with the design metrics of its faces, in font units, per style (bits 1
 * bold, 2 italic; underline 4 and strikeout 8 need no face of their own). The metrics come from
 * the installed TrueType face nearest to the style; a family java knows but no font file holds
 * (a logical font) is measured through java at a 2048-unit em.
 */
public class FontNameHolder {
    /**
     * A java font made at 2048 points reports its metrics in points. Those numbers read directly
     * as font units of a 2048-unit em.
     */
    private static final int JAVA_EM = 2048;
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

    private final String familyName;

    public FontNameHolder(String familyName) {
        this.familyName = familyName;
    }

    public String getFamilyName() {
        return this.familyName;
    }

    private FontFile face(int style) {
        // Only the bold and italic bits choose the face. A new collection is opened on every
        // metric call, so nothing is cached here.
        return new InstalledFontCollection().openFont(this.familyName, style & 3);
    }

    private LineMetrics javaMetrics(int style) {
        return new Font(this.familyName, style & 3, JAVA_EM).getLineMetrics("Xg", CONTEXT);
    }

    /**
     * The height of the em square: the unit the other metrics are measured in.
     */
    public int getAscent(int style) {
        FontFile face = this.face(style);
        return face != null ? face.getUnitsPerEm() : JAVA_EM;
    }

    /**
     * Height of a line's cell above the baseline.
     */
    public int getDescent(int style) {
        FontFile face = this.face(style);
        return face != null ? face.getCellAscent() : Math.round(this.javaMetrics(style).getAscent());
    }

    /**
     * Depth of a line's cell below the baseline.
     */
    public int getLineGap(int style) {
        FontFile face = this.face(style);
        return face != null ? face.getCellDescent() : Math.round(this.javaMetrics(style).getDescent());
    }

    /**
     * Distance between the baselines of two lines.
     */
    public int getAdvance(int style) {
        FontFile face = this.face(style);
        if (face != null) {
            return face.getLineSpacing();
        }
        LineMetrics metrics = this.javaMetrics(style);
        // The java path rounds the summed metrics to whole units at the 2048 em.
        return Math.round(metrics.getAscent() + metrics.getDescent() + metrics.getLeading());
    }

    /**
     * True when an installed face of the family has the bold and italic bits of the style; for a
     * family known to java alone, java makes every style.
     */
    public boolean hasStyle(int style) {
        FontFile face = this.face(style);
        if (face != null) {
            // XOR leaves set only the bits that differ. Masking with 3 ignores underline and
            // strikeout, so a regular face still serves an underlined request.
            return ((face.getStyleFlags() ^ style) & 3) == 0;
        }
        return isJavaFamily(this.familyName);
    }

    static boolean isJavaFamily(String name) {
        for (String family : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {
            // Matched case-insensitively against the families java lists; the list is fetched
            // again on each call.
            if (family.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return this.familyName;
    }
}
