package com.aspose.note.internal.drawing;

import com.aspose.note.system.exceptions.ArgumentException;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

/**
 * A font: a family, an em size in a unit (2 pixel at 96 per inch, 3 point, 4 inch, 5 document
 * at 300 per inch, 6 millimetre) and a style (bits 1 bold, 2 italic, 4 underline, 8 strikeout).
 */
public class FontOptions {
    private final FontNameHolder family;
    private final float size;
    private final int style;
    private final int unit;

    /**
     * Throws when the size is not a positive number or when the family has no face for the
     * style.
     */
    public FontOptions(FontNameHolder family, float emSize, int style, int unit) {
        // NaN is rejected explicitly because NaN <= 0 is false and would slip through the size
        // check.
        if (Float.isNaN(emSize) || Float.isInfinite(emSize) || emSize <= 0f) {
            throw new ArgumentException("Parameter 'emSize' is invalid");
        }
        // Checked before any field is set, so no instance can exist for a family that lacks the
        // style.
        if (!family.hasStyle(style)) {
            throw new ArgumentException("Font '" + family.getFamilyName() + "' does not support style '" + style + "'");
        }
        this.family = family;
        this.size = emSize;
        this.style = style;
        this.unit = unit;
    }

    public FontOptions(String familyName, float emSize, int style, int unit) {
        this(new FontNameHolder(familyName), emSize, style, unit);
    }

    /**
     * The font java has made: its family, size in points and style.
     */
    FontOptions(Font font) {
        // Java font sizes are already in points, hence unit 3; java styles carry only the bold and
        // italic bits.
        this(new FontNameHolder(font.getFamily()), font.getSize2D(), font.getStyle() & 3, 3);
    }

    public FontNameHolder getFontNameHolder() {
        return this.family;
    }

    private float getSizeInPoints() {
        switch (this.unit) {
            case 2:
                // For example, 16 pixels at 96 per inch make 12 points.
                return this.size * 72f / 96f;
            case 4:
                return this.size * 72f;
            case 5:
                // For example, 300 document units, one inch, make 72 points.
                return this.size * 72f / 300f;
            case 6:
                // For example, 25.4 millimetres make 72 points.
                return this.size * 72f / 25.4f;
            // Unit 3 and any unlisted unit pass the size through as points.
            default:
                return this.size;
        }
    }

    /**
     * The java font to draw and measure with: the family at the size in points, with the style's
     * weight, posture, underline and strikethrough.
     */
    public Font getAwtFont() {
        Map<TextAttribute, Object> attributes = new HashMap<TextAttribute, Object>();
        attributes.put(TextAttribute.FAMILY, this.family.getFamilyName());
        attributes.put(TextAttribute.SIZE, this.getSizeInPoints());
        attributes.put(TextAttribute.WEIGHT, (this.style & 1) != 0 ? TextAttribute.WEIGHT_BOLD : TextAttribute.WEIGHT_REGULAR);
        attributes.put(TextAttribute.POSTURE, (this.style & 2) != 0 ? TextAttribute.POSTURE_OBLIQUE : TextAttribute.POSTURE_REGULAR);
        if ((this.style & 4) != 0) {
            attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        }
        if ((this.style & 8) != 0) {
            attributes.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
        }
        // A new Font is built from the attributes on every call.
        return new Font(attributes);
    }

    @Override
    public String toString() {
        return "[Font: Name=" + this.family.getFamilyName() + ", Size=" + this.size + ", Style=" + this.style + ", Units=" + this.unit + "]";
    }
}
