/*
 * Holds character formatting: bold, italic, underline, strikethrough, subscript or superscript,
 * font name, optional size, text colour and highlight colour. The generic self type T lets each
 * setter return the concrete subclass for chaining. Colours are copied on every get and set, so
 * callers never share the stored Color2. Font size is range-checked when set publicly but not
 * through setInternalFontSize. When no size is set, the system default font size is used for
 * layout.
 */
package com.aspose.note;

import com.aspose.note.internal.lang.IntParser;

import java.awt.Color;

/**
 * Represents font properties
 */
public class Style<T extends Style> {
    /**
     * Defines whether text is subscript.
     */
    private boolean subscript;

    /**
     * Defines whether text is superscript.
     */
    private boolean superscript;

    /**
     * Point size of the OneNote font to use in the paragraph text, list number, and list bullet.
     */
    private Integer fontSize;

    /**
     * Defines whether text is bold.
     */
    private boolean bold;

    /**
     * Defines whether text is italic.
     */
    private boolean italic;

    /**
     * Defines whether text is underlined.
     */
    private boolean underline;

    /**
     * Defines whether text is in strikethrough style.
     */
    private boolean strikethrough;

    /**
     * FontComponent used to display the text.
     */
    private String fontName;

    /**
     * Color of text.
     */
    private com.aspose.note.internal.drawing.Color2 fontColor = new com.aspose.note.internal.drawing.Color2();

    /**
     * Color of text highlight.
     */
    private com.aspose.note.internal.drawing.Color2 highlight = new com.aspose.note.internal.drawing.Color2();

    /**
     * The bounds are the results of converting 12 and 288 through halfPointToPoint. setFontSize
     * rejects anything outside them.
     */
    final static int MinFontSize = DisplayUnitsConverter.halfPointToPoint(12);
    final static int MaxFontSize = DisplayUnitsConverter.halfPointToPoint(288);

    static float getDefaultFontSize() {
        return com.aspose.note.internal.font3.SystemFonts.getDefaultFont().getSize();
    }

    public final boolean isBold() {
        return this.bold;
    }

    public final T setBold(boolean value) {
        this.bold = value;
        return (T) this;
    }

    public final boolean isItalic() {
        return this.italic;
    }

    public final T setItalic(boolean value) {
        this.italic = value;
        return (T) this;
    }

    public final boolean isUnderline() {
        return this.underline;
    }

    public final T setUnderline(boolean value) {
        this.underline = value;
        return (T) this;
    }

    public final boolean isStrikethrough() {
        return this.strikethrough;
    }

    public final T setStrikethrough(boolean value) {
        this.strikethrough = value;
        return (T) this;
    }

    public final boolean isSuperscript() {
        return this.superscript;
    }

    /**
     * Superscript and subscript are mutually exclusive: setting either to true first clears the
     * other. The nested call passes false, so it doesn't recurse back.
     */
    public final T setSuperscript(boolean value) {
        if (value) {
            this.setSubscript(false);
        }

        this.superscript = value;
        return (T) this;
    }

    public final boolean isSubscript() {
        return this.subscript;
    }

    public final T setSubscript(boolean value) {
        if (value) {
            this.setSuperscript(false);
        }

        this.subscript = value;
        return (T) this;
    }

    public final String getFontName() {
        return this.fontName;
    }

    public final T setFontName(String value) {
        this.fontName = value;
        return (T) this;
    }

    public final Integer getFontSize() {
        return this.getInternalFontSize();
    }

    /**
     * Null is allowed and skips both bounds checks; it means no explicit size.
     */
    public final T setFontSize(Integer value) {
        if (value != null && value < MinFontSize) {
            throw new IllegalArgumentException(String.format("FontSize MUST BE greater or equal to %d", MinFontSize));
        }

        if (value != null && MaxFontSize < value) {
            throw new IllegalArgumentException(String.format("FontSize MUST BE less or equal to %d", MaxFontSize));
        }

        this.setInternalFontSize(value);
        return (T) this;
    }

    final Integer getInternalFontSize() {
        return this.fontSize;
    }

    final void setInternalFontSize(Integer value) {
        this.fontSize = value;
    }

    /**
     * Returns the explicit size when one is set, otherwise the system default font's size.
     */
    final float getActualFontSize() {
        if (this.getFontSize() != null) {
            return this.getFontSize();
        } else {
            return getDefaultFontSize();
        }
    }

    public final Color getFontColor() {
        return com.aspose.note.internal.drawing.Color2.toAwtColor(this.getFontColorInternal());
    }

    /**
     * Returns a copy, so changing the result leaves this style unchanged.
     */
    com.aspose.note.internal.drawing.Color2 getFontColorInternal() {
        return this.fontColor.copy();
    }

    public final T setFontColor(Color value) {
        this.setFontColorInternal(com.aspose.note.internal.drawing.Color2.fromAwtColor(value));
        return (T) this;
    }

    void setFontColorInternal(com.aspose.note.internal.drawing.Color2 value) {
        this.fontColor = value.copy();
    }

    /**
     * Gets or sets the highlight color.
     */
    public final Color getHighlight() {
        return com.aspose.note.internal.drawing.Color2.toAwtColor(this.getHighlightInternal());
    }

    com.aspose.note.internal.drawing.Color2 getHighlightInternal() {
        return this.highlight.copy();
    }

    public final T setHighlight(Color value) {
        this.setHighlightInternal(com.aspose.note.internal.drawing.Color2.fromAwtColor(value));
        return (T) this;
    }

    void setHighlightInternal(com.aspose.note.internal.drawing.Color2 value) {
        this.highlight = value.copy();
    }

    /**
     * Packs the flags as bits: bold 1, italic 2, underline 4, strikethrough 8. Bold plus underline
     * gives 5.
     */
    public final int getFontStyle() {
        int fontStyle = 0;
        if (this.isBold()) {
            fontStyle |= 1;
        }
        if (this.isItalic()) {
            fontStyle |= 2;
        }
        if (this.isUnderline()) {
            fontStyle |= 4;
        }
        if (this.isStrikethrough()) {
            fontStyle |= 8;
        }
        return fontStyle;
    }

    /**
     * Subscript is checked first, but the setters never leave both flags true.
     */
    final int getOriginPosition() {
        int position = ScriptPosition.REGULAR;
        if (this.isSubscript()) {
            position = ScriptPosition.SUBSCRIPT;
        } else if (this.isSuperscript()) {
            position = ScriptPosition.SUPERSCRIPT;
        }
        return position;
    }

    /**
     * Combines highlight, colour, name, size, style bits and script position by multiplying by 397
     * and XOR-ing each step. A null name or size contributes 0.
     */
    @Override
    public int hashCode() {
        int hashCode = this.getHighlightInternal().hashCode();
        hashCode = (hashCode * 397) ^ this.getFontColorInternal().hashCode();
        hashCode = (hashCode * 397) ^ ((this.getFontName() != null) ? this.getFontName().hashCode() : 0);
        hashCode = (hashCode * 397) ^ ((this.getFontSize() != null) ? this.getFontSize().hashCode() : 0);
        hashCode = (hashCode * 397) ^ IntParser.hash(this.getFontStyle());
        hashCode = (hashCode * 397) ^ IntParser.hash(this.getOriginPosition());
        return hashCode;
    }
}
