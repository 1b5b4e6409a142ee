package com.aspose.note.internal.drawing;

import com.aspose.note.internal.fonts.FontCache;
import com.aspose.note.internal.fonts.FontSource;
import com.aspose.note.internal.fonts.Typeface;
import com.aspose.note.internal.fonts2.FontFile;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

/**
 * A font of laid-out text: a typeface at a size in points, with a style (bits 1 bold, 2 italic,
 * 4 underline, 8 strikeout). Text is measured with the typeface's advance widths. Without a
 * typeface (no font installed at all) java's font of the name measures it.
 */
public class Font2 {
    /**
     * Identity transform with antialiasing and fractional metrics, so java reports widths without
     * rounding them to whole pixels.
     */
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

    private final String name;
    private float size;
    private int style;
    private final Typeface typeface;
    private final int capitals;

    public Font2(float size, int style, Typeface typeface) {
        this(size, style, typeface, 1);
    }

    /**
     * capitals is the caps style the text is drawn in.
     */
    public Font2(float size, int style, Typeface typeface, int capitals) {
        this(null, size, style, typeface, capitals);
    }

    /**
     * The installed face of the family nearest to the style.
     */
    public Font2(String familyName, int style, float size) {
        this(familyName, size, style, FontCache.resolveTypeface(familyName, style), 1);
    }

    public Font2(float size, String familyName, int style) {
        this(familyName, size, style, FontCache.resolveTypeface(familyName, style), 1);
    }

    /**
     * A face of the given fonts (those embedded in a document) nearest to the style.
     */
    public Font2(float size, int style, FontSource source, int capitals) {
        this(size, style, source.openFont(null, style), capitals);
    }

    private Font2(String name, float size, int style, Typeface typeface, int capitals) {
        // The name falls back to the typeface's family, then to java's logical Serif family. The
        // java measuring path therefore always has a family to create a font from.
        this.name = name != null ? name : typeface != null ? typeface.getFamilyName() : Font.SERIF;
        this.size = size;
        this.style = style;
        this.typeface = typeface;
        this.capitals = capitals;
    }

    public String getName() {
        return this.name;
    }

    public String getFamilyName() {
        return this.typeface != null ? this.typeface.getFamilyName() : this.name;
    }

    public float getSize() {
        return this.size;
    }

    public void setSize(float value) {
        this.size = value;
    }

    /**
     * The size is held in points, so this always equals getSize.
     */
    public float getSizeInPoints() {
        return this.size;
    }

    public int getStyle() {
        return this.style;
    }

    public void setStyle(int value) {
        this.style = value;
    }

    public boolean isBold() {
        return (this.style & 1) != 0;
    }

    public boolean isItalic() {
        return (this.style & 2) != 0;
    }

    public int getCapitals() {
        return this.capitals;
    }

    public Typeface getTypeface() {
        return this.typeface;
    }

    public Typeface getNativeFont() {
        return this.typeface;
    }

    /**
     * The font file of the typeface, whose tables hold the font's data.
     */
    public FontFile getData() {
        return this.typeface != null ? this.typeface.getFontFile() : null;
    }

    public FontFile getSource() {
        return this.getData();
    }

    /**
     * Height above the baseline of the font's line cell.
     */
    public float getAscent() {
        FontFile face = this.getData();
        // Design units are scaled to the size. For example, a cell ascent of 1854 in a 2048-unit
        // em at 12 points gives 1854 * 12 / 2048, about 10.86.
        return face != null ? face.getCellAscent() * this.size / face.getUnitsPerEm() : this.javaMetrics().getAscent();
    }

    /**
     * Depth below the baseline of the font's line cell, positive.
     */
    public float getDescent() {
        FontFile face = this.getData();
        return face != null ? face.getCellDescent() * this.size / face.getUnitsPerEm() : this.javaMetrics().getDescent();
    }

    /**
     * The advance of the text and the font's line spacing.
     */
    public LayoutSize measureString(String text) {
        FontFile face = this.getData();
        if (face == null) {
            Font font = this.javaFont();
            // Line metrics are taken from a space when the text is empty, so an empty run still
            // reports a line height.
            LineMetrics metrics = font.getLineMetrics(text.isEmpty() ? " " : text, CONTEXT);
            return new LayoutSize((float) font.getStringBounds(text, CONTEXT).getWidth(),
                    metrics.getAscent() + metrics.getDescent() + metrics.getLeading());
        }
        float width = 0f;
        // Each UTF-16 char is measured alone and the advances are summed, so no pair kerning is
        // applied here.
        for (int i = 0; i < text.length(); i++) {
            width += face.getCharWidth(text.charAt(i), this.size);
        }
        return new LayoutSize(width, face.getLineSpacing() * this.size / face.getUnitsPerEm());
    }

    /**
     * The advance of one character.
     */
    public float getCharWidth(char c) {
        // Goes through measureString, so both the typeface path and the java path apply to single
        // characters too.
        return this.measureString(String.valueOf(c)).getWidth();
    }

    public LayoutSize measure(String text) {
        return this.measureString(text);
    }

    private Font javaFont() {
        // Only bits 1 and 2 are kept, the bold and italic styles java's Font takes. The font is
        // made at size 1 and then derived, because deriveFont accepts a fractional point size.
        return new Font(this.name, this.style & 3, 1).deriveFont(this.size);
    }

    private LineMetrics javaMetrics() {
        return this.javaFont().getLineMetrics("Xg", CONTEXT);
    }

    @Override
    public String toString() {
        return "[Font: Name=" + this.name + ", Size=" + this.size + ", Style=" + this.style + "]";
    }
}
