/*
 * Describes a paragraph style: the font settings inherited from Style, plus an id, an alignment
 * and three optional spacing values. The constructor assigns a generated id, and both equals and
 * hashCode include that id. Two styles built separately therefore differ even with identical
 * formatting, unless one id is set to match the other. Copies made by deepClone keep the id of the
 * original.
 */
package com.aspose.note;

/**
 * Text paragraph style.
 */
public final class ParagraphStyle extends Style<ParagraphStyle> implements com.aspose.note.internal.runtime.Equatable<ParagraphStyle>, Cloneable {

    /**
     * Unique style id.
     */
    private String styleId;

    final String getStyleId() {
        return this.styleId;
    }

    final void setStyleId(String value) {
        // A null id is rejected first with its own message, and the next check rejects the empty
        // string.
        if (value == null) {
            throw new IllegalArgumentException("StyleId MUST BE non-null");
        }

        if (com.aspose.note.internal.core.StringFormatter.isNullOrEmpty(value)) {
            throw new IllegalArgumentException("StyleId MUST BE non-empty");
        }

        this.styleId = value;
    }

    /**
     * Paragraph alignment.
     */
    private int paragraphAlignment;

    final int getParagraphAlignment() {
        return this.paragraphAlignment;
    }

    final void setParagraphAlignment(int value) {
        this.paragraphAlignment = value;
    }

    /**
     * Paragraph space before.
     */
    private Float paragraphSpaceBefore;

    /**
     * This is boxed, so it stays null until it is set. equals compares these values with
     * NullableFloats.areEqual rather than by reference.
     */
    final Float getParagraphSpaceBefore() {
        return this.paragraphSpaceBefore;
    }

    final void setParagraphSpaceBefore(Float value) {
        this.paragraphSpaceBefore = value;
    }

    /**
     * Paragraph space after.
     */
    private Float paragraphSpaceAfter;

    final Float getParagraphSpaceAfter() {
        return this.paragraphSpaceAfter;
    }

    final void setParagraphSpaceAfter(Float value) {
        this.paragraphSpaceAfter = value;
    }

    /**
     * Line spacing exact.
     */
    private Float paragraphLineSpacingExact;

    final Float getParagraphLineSpacingExact() {
        return this.paragraphLineSpacingExact;
    }

    final void setParagraphLineSpacingExact(Float value) {
        this.paragraphLineSpacingExact = value;
    }

    /**
     * Counter used to generate unique style ids.
     */
    private static int styleIdCounter = 0;

    /**
     * Initializes a new instance of the {@link ParagraphStyle} class.
     */
    public ParagraphStyle() {
        // The static counter is read and then incremented, so the first style built after the
        // class loads gets the id Style0, the next gets Style1, and so on.
        setStyleId(String.format("Style%d", styleIdCounter++));
    }

    public static ParagraphStyle getDefault() {
        return StyleDefaults.getParagraphStyle();
    }

    @Override
    public boolean equals(Object obj) {
        // When the cast yields null, the objects are unequal; otherwise the call goes to the typed
        // overload below.
        ParagraphStyle other = com.aspose.note.internal.Casts.tryCast(obj, ParagraphStyle.class);
        if (other == null) {
            return false;
        }
        return this.equals(other);
    }


    /**
     * Checks equality of styles by their content.
     *
     * @param other An object to compare with this object.
     * @return true if the current object is equal to the {@code other} parameter; otherwise, false.
     */
    public final boolean equals(ParagraphStyle other) {
        if (com.aspose.note.internal.core.ReflectionHelper.referenceEquals(other, null)) {
            return false;
        }
        // The same reference counts as equal without comparing any field.
        if (com.aspose.note.internal.core.ReflectionHelper.referenceEquals(this, other)) {
            return true;
        }
        // Compares the inherited font color, name, size, style, highlight and origin position,
        // then the id and the paragraph fields. Short-circuit evaluation stops at the first
        // mismatch.
        return this.getFontColorInternal().equals(other.getFontColorInternal().cloneColor())
                && com.aspose.note.internal.core.StringFormatter.equalStrings(this.getFontName(), other.getFontName())
                && com.aspose.note.internal.core.ReflectionHelper.equalValues(this.getFontSize(), other.getFontSize()) &&
                this.getFontStyle() == other.getFontStyle()
                && this.getHighlightInternal().equals(other.getHighlightInternal()) &&
                this.getOriginPosition() == other.getOriginPosition()
                && com.aspose.note.internal.core.StringFormatter.equalStrings(this.getStyleId(), other.getStyleId()) &&
                this.getParagraphAlignment() == other.getParagraphAlignment()
                && com.aspose.note.internal.layout.NullableFloats.areEqual(this.getParagraphSpaceBefore(), other.getParagraphSpaceBefore())
                && com.aspose.note.internal.layout.NullableFloats.areEqual(this.getParagraphSpaceAfter(), other.getParagraphSpaceAfter())
                && com.aspose.note.internal.layout.NullableFloats.areEqual(this.getParagraphLineSpacingExact(), other.getParagraphLineSpacingExact());
    }

    @Override
    public int hashCode() {
        // Mixes the base hash with the id hash. For example, a base hash of 1 and an id hash h
        // give 397 ^ h, and the null guard gives 0 for a missing id.
        return (super.hashCode() * 397) ^ (getStyleId() != null ? getStyleId().hashCode() : 0);
    }

    /**
     * Returns a copy of this instance.
     *
     * @return copy of this instance.
     */
    final ParagraphStyle deepClone() {
        // The copy comes from clone rather than the constructor, so it keeps the same id and the
        // counter does not advance.
        return (ParagraphStyle) this.memberwiseClone();
    }

    Object memberwiseClone() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            // The checked exception is rethrown unchecked, so callers of deepClone need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }

}
