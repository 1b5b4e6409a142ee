package com.aspose.note;

import com.aspose.note.internal.font.FontFactory;
import com.aspose.note.internal.font3.FontFamily;
import com.aspose.note.internal.font3.NoteFont;

/**
 * Describes a font.
 */
class FontDescriptor {
    private FontDescriptorMetrics metrics;

    private FontFamily font;
    private float size;
    private int charset;
    private int sizeMode;

    public FontDescriptor(String name, float size, int charset) {
        this(name, size, charset, 0);
    }

    public FontDescriptor(String name, float size, int charset, int sizeMode) {
        font = new FontFamily(name);
        this.size = size;
        this.charset = charset;
        this.sizeMode = sizeMode;
    }

    /**
     * Gets the size of the font.
     */
    public float getSize() {
        return size;
    }

    /**
     * Gets the effective size of the font depending on {@link FontDescriptor#getSizeMode()}.
     */
    public float getEffectiveSize() {
        float effectiveSize = size;

        if (getSizeMode() == ScriptPosition.SUBSCRIPT) {
            effectiveSize = getMetrics().getStrikeoutPosition();
        } else if (getSizeMode() == ScriptPosition.SUPERSCRIPT) {
            effectiveSize = getMetrics().getStrikeoutThickness();
        }

        return effectiveSize;
    }

    /**
     * Gets the character set.
     */
    public int getCharset() {
        return charset;
    }

    /**
     * Gets the metrics for the font, creating them on first use.
     */
    public FontDescriptorMetrics getMetrics() {
        if (metrics == null) {
            metrics = new FontDescriptorMetrics(this);
        }

        return metrics;
    }

    /**
     * Gets the font family.
     */
    public FontFamily getFont() {
        return font;
    }

    /**
     * Gets the size mode that determines how the font size is interpreted.
     */
    public int getSizeMode() {
        return sizeMode;
    }

    /**
     * Converts this {@link FontDescriptor} to a {@link NoteFont} object.
     */
    public NoteFont toFont() {
        float fontSize = size;

        if (getSizeMode() == ScriptPosition.SUBSCRIPT) {
            fontSize = getMetrics().getStrikeoutPosition();
        } else if (getSizeMode() == ScriptPosition.SUPERSCRIPT) {
            fontSize = getMetrics().getStrikeoutThickness();
        }

        return FontFactory.createFont(font.getName(), fontSize, charset);
    }

    public int getAscent() {
        int c = resolveCharset();
        return font.getAscent(c);
    }

    public int getDescent() {
        int c = resolveCharset();
        return font.getDescent(c);
    }

    public int getLeading() {
        int c = resolveCharset();
        return font.getLeading(c);
    }

    public int getLineHeight() {
        int c = resolveCharset();
        return font.getLineSpacing(c);
    }

    /**
     * Returns the requested charset if the font supports it, otherwise the first supported fallback.
     */
    private int resolveCharset() {
        if (font.hasCharset(charset))
            return charset;

        if (font.hasCharset(0))
            return 0;

        if (font.hasCharset(1))
            return 1;

        if (font.hasCharset(2))
            return 2;

        if (font.hasCharset(8))
            return 8;

        if (font.hasCharset(4))
            return 4;

        return 0;
    }
}
