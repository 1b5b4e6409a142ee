/*
 * Holds character-level text formatting: language, the hyperlink flag and address, and the hidden
 * and math flags, alongside font, colour, size and script settings read from Style. Setters return
 * this for chaining. getEmpty clears settings to null, empty colours and Locale.ROOT, and
 * getDefault reapplies culture 1033 to that. fromParagraphStyle and deepClone copy properties into
 * a new object. equals and hashCode use derived reads: isHyperlink also counts a non-empty
 * address, and getLanguage reports null as Locale.ROOT.
 */
package com.aspose.note;

import java.util.Locale;

public final class TextStyle extends Style<TextStyle> {
    private Locale language;
    private boolean mathFormatting;
    private boolean hyperlink;
    private String hyperlinkAddress;
    private boolean hidden;

    /**
     * Creates <b>TextStyle</b> instance with default language
     * (see {@link TextStyle#getDefault()}).
     */
    public TextStyle() {
        // Each new style starts with the locale of culture 1033, so a freshly constructed one
        // fails isEmpty's Locale.ROOT test until its language is reset.
        setLanguage(com.aspose.note.internal.Resources.CultureInfo.toLocale(com.aspose.note.internal.Resources.CultureInfo.getCultureInfo(1033)));
    }

    static com.aspose.note.internal.Resources.CultureInfo getInvariantLanguage() {
        return com.aspose.note.internal.util.Cast.tryCast(com.aspose.note.internal.Resources.CultureInfo.getInvariantCulture().deepClone(), com.aspose.note.internal.Resources.CultureInfo.class);
    }

    static TextStyle getEmpty() {
        TextStyle style = new TextStyle();
        // Overwrites the constructor's state with a null name and size, empty colours, no address,
        // and Locale.ROOT in place of the 1033 locale.
        style.setFontColorInternal(com.aspose.note.internal.drawing.Color2.getEmpty());
        style.setFontName(null);
        style.setFontSize(null);
        style.setHyperlinkAddress(null);
        style.setHighlightInternal(com.aspose.note.internal.drawing.Color2.getEmpty());
        style.setLanguage(Locale.ROOT);

        return style;
    }

    /**
     * Gets the default <b>TextStyle</b> object.
     */
    public static TextStyle getDefault() {
        TextStyle empty = getEmpty();
        // Changes only the language of a fresh empty style, so the result differs from getEmpty()
        // in language alone. A new object is built on each call, so changing it affects no other
        // caller.
        empty.setLanguage(com.aspose.note.internal.Resources.CultureInfo.toLocale(new com.aspose.note.internal.Resources.CultureInfo(1033)));
        return empty;
    }

    public static TextStyle getDefaultMsOneNoteTitleTextStyle() {
        return DefaultStyles.createTitleStyle();
    }

    /**
     * Get default style for Date for MS OneNote document title.
     */
    public static TextStyle getDefaultMsOneNoteTitleDateStyle() {
        return DefaultStyles.createFooterStyle();
    }

    /**
     * Get default style for Time for MS OneNote document title.
     */
    public static TextStyle getDefaultMsOneNoteTitleTimeStyle() {
        // Date and time both come from the footer builder and so start from the same settings.
        return DefaultStyles.createFooterStyle();
    }

    public boolean isMathFormatting() {
        return mathFormatting;
    }

    public TextStyle setMathFormatting(boolean value) {
        mathFormatting = value;
        return this;
    }

    public boolean isHyperlink() {
        // True if the flag is set or an address is present. setHyperlink(false) on a style with
        // address "x" still reads true, so the address must be cleared too.
        return hyperlink || !com.aspose.note.internal.system.StringHelper.isNullOrEmpty(getHyperlinkAddress());
    }

    public TextStyle setHyperlink(boolean value) {
        hyperlink = value;
        return this;
    }

    public String getHyperlinkAddress() {
        return hyperlinkAddress;
    }

    public TextStyle setHyperlinkAddress(String value) {
        hyperlinkAddress = value;
        return this;
    }

    public boolean isHidden() {
        return hidden;
    }

    public TextStyle setHidden(boolean hidden) {
        this.hidden = hidden;
        return this;
    }

    public Locale getLanguage() {
        if (language != null)
            return language;

        return Locale.ROOT;
    }

    final boolean isEmpty() {
        // Because this reads isHyperlink and getLanguage, a set address or a non-ROOT locale on
        // its own makes the style non-empty.
        return com.aspose.note.internal.system.StringHelper.isNullOrEmpty(getFontName()) && getFontColorInternal().isEmpty() && getHighlightInternal().isEmpty() && !isHyperlink() && !isMathFormatting() && !isHidden() && getLanguage().equals(Locale.ROOT) && getFontSize() == null && getOriginPosition() == ScriptPosition.REGULAR && getFontStyle() == 0;
    }

    public TextStyle setLanguage(Locale value) {
        language = value;
        return this;
    }

    final float getFontSize(ParagraphStyle paragraphStyle) {
        if (getFontSize() != null) {
            // An explicit own size wins but is cut by intValue, so 11.5 gives 11. The paragraph's
            // actual size is returned without that cut, and only when the paragraph sets its own
            // size.
            return getFontSize().intValue();
        }

        if (paragraphStyle != null && paragraphStyle.getFontSize() != null) {
            return paragraphStyle.getActualFontSize();
        }

        return Style.getDefaultFontSize();
    }

    @Override
    public boolean equals(Object obj) {
        TextStyle other = com.aspose.note.internal.util.Cast.tryCast(obj, TextStyle.class);
        if (other == null) {
            return false;
        }

        return equals(other);
    }

    public boolean equals(TextStyle other) {
        if (com.aspose.note.internal.system.ObjectHelper.referenceEquals(other, null)) {
            return false;
        }

        if (com.aspose.note.internal.system.ObjectHelper.referenceEquals(this, other)) {
            return true;
        }

        // Compares eleven properties through their getters, so a null language equals Locale.ROOT.
        // Two styles with address "a", one flagged and one not, also compare equal.
        return com.aspose.note.internal.system.ObjectHelper.areEqual(isHyperlink(), other.isHyperlink()) && com.aspose.note.internal.system.ObjectHelper.areEqual(isMathFormatting(), other.isMathFormatting()) && com.aspose.note.internal.system.ObjectHelper.areEqual(isHidden(), other.isHidden()) && com.aspose.note.internal.system.ObjectHelper.areEqual(getFontColorInternal(), other.getFontColorInternal()) && com.aspose.note.internal.system.ObjectHelper.areEqual(getFontName(), other.getFontName()) && com.aspose.note.internal.system.ObjectHelper.areEqual(getFontSize(), other.getFontSize()) && com.aspose.note.internal.system.ObjectHelper.areEqual(getFontStyle(), other.getFontStyle()) && com.aspose.note.internal.system.ObjectHelper.areEqual(getHighlightInternal(), other.getHighlightInternal()) && com.aspose.note.internal.system.ObjectHelper.areEqual(getHyperlinkAddress(), other.getHyperlinkAddress()) && com.aspose.note.internal.system.ObjectHelper.areEqual(getLanguage(), other.getLanguage()) && com.aspose.note.internal.system.ObjectHelper.areEqual(getOriginPosition(), other.getOriginPosition());
    }

    @Override
    public int hashCode() {
        // Folds five values into super.hashCode() by repeating h = h * 397 ^ next, using the same
        // derived getters as equals. getLanguage() is never null, so only the address needs a null
        // check.
        return ((((super.hashCode() * 397 ^ com.aspose.note.internal.system.BooleanHelper.getHashCode(isHyperlink())) * 397 ^ com.aspose.note.internal.system.BooleanHelper.getHashCode(isMathFormatting())) * 397 ^ com.aspose.note.internal.system.BooleanHelper.getHashCode(isHidden())) * 397 ^ (getHyperlinkAddress() != null ? getHyperlinkAddress().hashCode() : 0)) * 397 ^ getLanguage().hashCode();
    }

    static TextStyle fromParagraphStyle(ParagraphStyle paragraphStyle) {
        // The result keeps the constructor's 1033 language and unset hyperlink, hidden and math
        // flags. A null paragraphStyle throws NullPointerException at the first call.
        TextStyle style = new TextStyle();

        style.setBold(paragraphStyle.isBold());
        style.setItalic(paragraphStyle.isItalic());
        style.setUnderline(paragraphStyle.isUnderline());
        style.setStrikethrough(paragraphStyle.isStrikethrough());
        style.setSuperscript(paragraphStyle.isSuperscript());
        style.setSubscript(paragraphStyle.isSubscript());
        style.setFontName(paragraphStyle.getFontName());
        style.setFontSize(paragraphStyle.getFontSize());
        style.setFontColorInternal(paragraphStyle.getFontColorInternal());
        style.setHighlightInternal(paragraphStyle.getHighlightInternal());

        return style;
    }

    final TextStyle deepClone() {
        TextStyle style = new TextStyle();

        style.setFontColorInternal(getFontColorInternal());
        style.setFontName(getFontName());
        style.setFontSize(getFontSize());
        style.setHyperlinkAddress(getHyperlinkAddress());
        // Stores the derived value, so a source with only an address produces a clone whose flag
        // is true.
        style.setHyperlink(isHyperlink());
        style.setHighlightInternal(getHighlightInternal());
        // Replaces the constructor's 1033 locale, so a source whose language reads as ROOT clones
        // as ROOT.
        style.setLanguage(getLanguage());
        style.setHidden(isHidden());
        style.setMathFormatting(isMathFormatting());

        style.setBold(isBold());
        style.setItalic(isItalic());
        style.setUnderline(isUnderline());
        style.setStrikethrough(isStrikethrough());
        style.setSubscript(isSubscript());
        style.setSuperscript(isSuperscript());

        return style;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return deepClone();
    }
}
