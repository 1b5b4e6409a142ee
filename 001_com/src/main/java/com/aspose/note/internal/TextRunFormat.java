package com.aspose.note.internal;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.convert.BooleanHelper;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;

/**
 Represents text formatting styles
 */
public class TextRunFormat extends TypedNode<ObjectHandle> {
    /**
     * Passes type code 18 and the key to the base node. Fields start at Java defaults: false,
     * zero, a null font name and new Color2 values.
     */
    public TextRunFormat(ObjectHandle nodeKey) {
        super(18, nodeKey);
    }

    /**
     Gets a value indicating whether bold is used.
     */
    private boolean bold;

    public boolean getBold() {
        return this.bold;
    }

    public void setBold(boolean value) {
        this.bold = value;
    }

    /**
     Gets or sets the level.
     */
    private byte level;

    /**
     * Level is stored as a signed Java byte. Equality and hashing read it as 0..255, so (byte)0x80
     * counts as 128.
     */
    public byte getLevel() {
        return this.level;
    }

    public void setLevel(byte value) {
        this.level = value;
    }

    /**
     Gets a value indicating whether italic is used.
     */
    private boolean italic;

    public boolean getItalic() {
        return this.italic;
    }

    public void setItalic(boolean value) {
        this.italic = value;
    }

    /**
     Gets a value indicating whether underline is used.
     */
    private boolean underline;

    public boolean getUnderline() {
        return this.underline;
    }

    public void setUnderline(boolean value) {
        this.underline = value;
    }

    /**
     Gets a value indicating whether strikethrough is used.
     */
    private boolean strike;

    public boolean getStrike() {
        return this.strike;
    }

    public void setStrike(boolean value) {
        this.strike = value;
    }

    /**
     Gets a value indicating whether this value is hidden
     */
    private boolean hidden;

    public boolean getHidden() {
        return this.hidden;
    }

    public void setHidden(boolean value) {
        this.hidden = value;
    }

    /**
     Gets a value indicating whether the text is always displayed as capital letters.
     */
    private boolean caps;

    public boolean getCaps() {
        return this.caps;
    }

    public void setCaps(boolean value) {
        this.caps = value;
    }

    /**
     Gets a value indicating whether the lower case letters have the same height
      as the upper case letters, though a smaller font size is used for the lower-case letters.
     */
    private boolean smallCaps;

    /**
     * Caps and smallCaps are separate fields, so setting one leaves the other unchanged.
     */
    public boolean getSmallCaps() {
        return this.smallCaps;
    }

    public void setSmallCaps(boolean value) {
        this.smallCaps = value;
    }

    /**
     Gets a font name.
     */
    private String fontName;

    /**
     * The font name may be null. Equality uses StringHelper.areEqual, and hashing maps null to 0.
     */
    public String getFontName() {
        return this.fontName;
    }

    public void setFontName(String value) {
        this.fontName = value;
    }

    /**
     Gets a font size.
     */
    private int fontSize;

    public int getFontSize() {
        return this.fontSize;
    }

    /**
     * There is no range check: any int is stored as is.
     */
    public void setFontSize(int value) {
        this.fontSize = value;
    }

    /**
     Gets or sets a font color.
     */
    private Color2 fontColor = new Color2();

    /**
     * Reader and writer both go through copy(), so the stored field is always the result of a
     * copy() call.
     */
    public Color2 getFontColor() {
        return this.fontColor.copy();
    }

    /**
     * A null value throws NullPointerException at value.copy().
     */
    public void setFontColor(Color2 value) {
        this.fontColor = value.copy();
    }

    /**
     Gets or sets a color of the text shadows.
     */
    private Color2 shadowColor = new Color2();

    /**
     * Like getFontColor, this returns copy() of the field rather than the field.
     */
    public Color2 getShadowColor() {
        return this.shadowColor.copy();
    }

    /**
     * A null value throws NullPointerException. The field keeps what copy() returns.
     */
    public void setShadowColor(Color2 value) {
        this.shadowColor = value.copy();
    }

    /**
     Gets or sets a spacing attribute.
     */
    private int spacing;

    public int getSpacing() {
        return this.spacing;
    }

    /**
     * Spacing accepts any int. The writer sends it through the compact int helper.
     */
    public void setSpacing(int value) {
        this.spacing = value;
    }

    /**
     Gets a value indicating whether kerning is used.
     */
    private boolean kerning;

    public boolean getKerning() {
        return this.kerning;
    }

    public void setKerning(boolean value) {
        this.kerning = value;
    }

    /**
     Gets a value indicating whether an outline text is used.
     */
    private boolean outline;

    public boolean getOutline() {
        return this.outline;
    }

    public void setOutline(boolean value) {
        this.outline = value;
    }

    /**
     Gets a value indicating whether a shadowed text is used.
     */
    private boolean shadow;

    public boolean getShadow() {
        return this.shadow;
    }

    public void setShadow(boolean value) {
        this.shadow = value;
    }

    /**
     Gets a value indicating whether an embossed font is used.
     */
    private boolean emboss;

    public boolean getEmboss() {
        return this.emboss;
    }

    public void setEmboss(boolean value) {
        this.emboss = value;
    }

    /**
     Gets a value indicating whether a superscript is used.
     */
    private boolean superscript;

    public boolean getSuperscript() {
        return this.superscript;
    }

    public void setSuperscript(boolean value) {
        this.superscript = value;
    }

    /**
     * Compares every formatting field but not the node key, so formats under different keys with
     * the same settings are equivalent. Level is compared as an unsigned byte, e.g. (byte)-1 as
     * 255.
     */
    protected boolean isEquivalentTo(TextRunFormat o) {
        // o must not be null, because its getters are called directly. equals does the null check
        // first.
        return BooleanHelper.valuesEqual(this.getBold(), o.getBold())


                && (this.getLevel() & 0xFF) == (o.getLevel() & 0xFF)


                && BooleanHelper.valuesEqual(this.getItalic(), o.getItalic())


                && BooleanHelper.valuesEqual(this.getUnderline(), o.getUnderline())


                && BooleanHelper.valuesEqual(this.getStrike(), o.getStrike())


                && BooleanHelper.valuesEqual(this.getHidden(), o.getHidden())


                && BooleanHelper.valuesEqual(this.getCaps(), o.getCaps())


                && BooleanHelper.valuesEqual(this.getSmallCaps(), o.getSmallCaps())


                && StringHelper.areEqual(this.getFontName(), o.getFontName())


                && this.getFontSize() == o.getFontSize()


                && this.getFontColor().equals(o.getFontColor())


                && this.getShadowColor().equals(o.getShadowColor())


                && this.getSpacing() == o.getSpacing()


                && BooleanHelper.valuesEqual(this.getKerning(), o.getKerning())


                && BooleanHelper.valuesEqual(this.getOutline(), o.getOutline())


                && BooleanHelper.valuesEqual(this.getShadow(), o.getShadow())


                && BooleanHelper.valuesEqual(this.getEmboss(), o.getEmboss())

                && BooleanHelper.valuesEqual(this.getSuperscript(), o.getSuperscript());
    }

    /**
     * Equality is by value over the formatting fields only. Keep it in step with hashCode whenever
     * a field is added or removed.
     */
    @Override
    public boolean equals(Object obj) {
        // A null argument is never equal.
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }

        // The same instance short-circuits to true without comparing fields.
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }

        // obj is accepted only when its runtime class is this object's class or a superclass of
        // it. The cast below needs obj to be a TextRunFormat.
        if (!(ObjectUtil.getType(obj).isAssignableFrom(ObjectUtil.getType(this)))) {
            return false;
        }

        // Field comparison is left to isEquivalentTo, so equals and that method cannot drift
        // apart.
        return isEquivalentTo(((TextRunFormat) obj));
    }

    /**
     * Mixes the same fields, in the same order, as isEquivalentTo, so equivalent formats hash
     * alike. Each step multiplies by 397 and XORs the next field; int overflow wraps silently. For
     * example, a running value of 1 followed by level 2 gives 1*397 ^ 2 = 399.
     */
    @Override
    public int hashCode() {
        // The hash starts from bold as 0 or 1, the first field that isEquivalentTo compares.
        int result = BooleanHelper.toInt(this.getBold());
        // The mask keeps the level in 0..255, matching the unsigned comparison in isEquivalentTo.
        result = (result * 397) ^ (this.getLevel() & 0xFF);
        result = (result * 397) ^ BooleanHelper.toInt(this.getItalic());
        result = (result * 397) ^ BooleanHelper.toInt(this.getUnderline());
        result = (result * 397) ^ BooleanHelper.toInt(this.getStrike());
        result = (result * 397) ^ BooleanHelper.toInt(this.getHidden());
        result = (result * 397) ^ BooleanHelper.toInt(this.getCaps());
        result = (result * 397) ^ BooleanHelper.toInt(this.getSmallCaps());
        // A null font name contributes 0.
        result = (result * 397) ^ (this.getFontName() != null ? this.getFontName().hashCode() : 0);
        // Font size and spacing go in raw, so negative values mix in their two's-complement bits.
        result = (result * 397) ^ this.getFontSize();
        // This relies on Color2.hashCode agreeing with Color2.equals, which isEquivalentTo uses
        // for both colors.
        result = (result * 397) ^ this.getFontColor().hashCode();
        result = (result * 397) ^ this.getShadowColor().hashCode();
        result = (result * 397) ^ this.getSpacing();
        result = (result * 397) ^ BooleanHelper.toInt(this.getKerning());
        result = (result * 397) ^ BooleanHelper.toInt(this.getOutline());
        result = (result * 397) ^ BooleanHelper.toInt(this.getShadow());
        result = (result * 397) ^ BooleanHelper.toInt(this.getEmboss());
        result = (result * 397) ^ BooleanHelper.toInt(this.getSuperscript());
        // Equal formats give the same result, but different formats may still collide.
        return result;
    }

    /**
     * Delegates to ObjectUtil.areEqual. areNotEqual is always its exact negation.
     */
    public static boolean areEqual(TextRunFormat lhs, TextRunFormat rhs) {
        return ObjectUtil.areEqual(lhs, rhs);
    }

    /**
     * This stays the negation of the same call, so the pair never disagrees.
     */
    public static boolean areNotEqual(TextRunFormat lhs, TextRunFormat rhs) {
        return !ObjectUtil.areEqual(lhs, rhs);
    }
}
