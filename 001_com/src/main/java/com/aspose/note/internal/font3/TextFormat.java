package com.aspose.note.internal.font3;

import com.aspose.note.internal.convert.DeepCloneable;

/**
 * Text layout settings: alignment, line alignment, format flags, trimming, tab stops and the
 * character ranges to measure. Flags: 1 right to left, 2 vertical, 0x800 measure trailing spaces,
 * 0x1000 no wrap, 0x2000 line limit, 0x4000 no clip. Alignments: 0 near, 1 center, 2 far.
 */
public class TextFormat implements DeepCloneable {
    private int flags;
    private int alignment;
    private int lineAlignment;
    /**
     * Defaults to 1, so new and default formats trim text; getTypographic sets 0.
     */
    private int trimming = 1;
    private int hotkeyPrefix;
    private int digitSubstitutionLanguage;
    private int digitSubstitutionMethod;
    private float firstTabOffset;
    /**
     * Starts empty rather than null, so the copy constructor and getTabStops can always clone it.
     */
    private float[] tabStops = new float[0];
    private CharacterRange[] characterRanges = new CharacterRange[0];
    /** Typographic formats lay text out without the extra padding of the default format. */
    private boolean typographic;

    public TextFormat() {
    }

    public TextFormat(int flags) {
        this.flags = flags;
    }

    public TextFormat(TextFormat source) {
        this.flags = source.flags;
        this.alignment = source.alignment;
        this.lineAlignment = source.lineAlignment;
        this.trimming = source.trimming;
        this.hotkeyPrefix = source.hotkeyPrefix;
        this.digitSubstitutionLanguage = source.digitSubstitutionLanguage;
        this.digitSubstitutionMethod = source.digitSubstitutionMethod;
        this.firstTabOffset = source.firstTabOffset;
        // The arrays are cloned so a copy and its source never share tab stops or the range list.
        this.tabStops = source.tabStops.clone();
        // A shallow copy: the CharacterRange elements themselves are shared with the source.
        this.characterRanges = source.characterRanges.clone();
        this.typographic = source.typographic;
    }

    /** A new default format: near alignment, no flags, character trimming. */
    public static TextFormat getDefault() {
        return new TextFormat();
    }

    /** A new typographic format: line limit and no clip, no trimming. */
    public static TextFormat getTypographic() {
        // 0x2000 | 0x4000 = 0x6000, that is line limit and no clip.
        TextFormat result = new TextFormat(0x2000 | 0x4000);
        result.trimming = 0;
        result.typographic = true;
        return result;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int value) {
        flags = value;
    }

    /**
     * Same field as getFlags; both names read and write one value.
     */
    public int getFormatFlags() {
        return flags;
    }

    public void setFormatFlags(int value) {
        flags = value;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int value) {
        alignment = value;
    }

    public int getLineAlignment() {
        return lineAlignment;
    }

    public void setLineAlignment(int value) {
        lineAlignment = value;
    }

    public int getTrimming() {
        return trimming;
    }

    public void setTrimming(int value) {
        trimming = value;
    }

    public int getHotkeyPrefix() {
        return hotkeyPrefix;
    }

    public void setHotkeyPrefix(int value) {
        hotkeyPrefix = value;
    }

    public int getDigitSubstitutionLanguage() {
        return digitSubstitutionLanguage;
    }

    public int getDigitSubstitutionMethod() {
        return digitSubstitutionMethod;
    }

    public void setDigitSubstitution(int language, int method) {
        digitSubstitutionLanguage = language;
        digitSubstitutionMethod = method;
    }

    /** The tab stops; firstTabOffset[0] receives the offset of the first stop. */
    public float[] getTabStops(float[] firstTabOffset) {
        // A null or empty array is accepted; the offset is then simply not reported.
        if (firstTabOffset != null && firstTabOffset.length > 0) {
            firstTabOffset[0] = this.firstTabOffset;
        }
        // A copy, so writing into the result leaves this format unchanged.
        return tabStops.clone();
    }

    public void setTabStops(float firstTabOffset, float[] tabStops) {
        this.firstTabOffset = firstTabOffset;
        // The array is copied; a null array throws NullPointerException.
        this.tabStops = tabStops.clone();
    }

    public CharacterRange[] getCharacterRanges() {
        // Returns the stored array, not a copy; writing into it changes this format.
        return characterRanges;
    }

    public void setMeasurableCharacterRanges(CharacterRange[] ranges) {
        // Stores a copy; a null array throws NullPointerException.
        characterRanges = ranges.clone();
    }

    public boolean isRightToLeft() {
        return (flags & 1) != 0;
    }

    public boolean isVertical() {
        return (flags & 2) != 0;
    }

    public boolean measuresTrailingSpaces() {
        return (flags & 0x800) != 0;
    }

    public boolean isNoWrap() {
        return (flags & 0x1000) != 0;
    }

    public boolean isLineLimit() {
        return (flags & 0x2000) != 0;
    }

    public boolean isNoClip() {
        return (flags & 0x4000) != 0;
    }

    public boolean isClipping() {
        // Every format without 0x4000 clips, including the default one.
        return !isNoClip();
    }

    public boolean isTypographic() {
        return typographic;
    }

    /** The default (non-typographic) format pads the layout box. */
    public boolean hasIndent() {
        return !typographic;
    }

    /** Text that does not fit is cut at a character or word. */
    public boolean isTrimmed() {
        return trimming != 0;
    }

    @Override
    public Object deepClone() {
        // Shares CharacterRange elements with this format, as the copy constructor does.
        return new TextFormat(this);
    }

    public void dispose() {
    }
}
