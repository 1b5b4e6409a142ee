package com.aspose.note;

/**
 * A piece of text that shares one TextStyle. It can be bound to a RichText parent, whose cached
 * values go stale whenever the text changes.
 */
public class TextRun {
    private String text;
    private RichText parent;
    private TextStyle style;

    /**
     * Creates the instance of <b>TextRun</b> with <b>text</b> and <b>style</b> specified.
     *
     * @param text  Text for the new <b>TextRun</b>.
     * @param style Style for the new <b>TextRun</b>.
     */
    public TextRun(String text, TextStyle style) {
        // setText runs before the parent is assigned. At this point parent is still null, so no
        // cache is cleared during construction.
        setText(text);
        setStyle(style);
        // A new run starts unbound; RichText attaches itself later through bind.
        parent = null;
    }

    /**
     * Creates the instance of <b>TextRun</b> with <b>text</b> specified and default <b>style</b>
     * ({@link TextStyle#getDefault()}).
     *
     * @param text Text for the new <b>TextRun</b>.
     */
    public TextRun(String text) {
        this(text, TextStyle.getDefault());
    }

    /**
     * Creates the instance of <b>TextRun</b> with <b>style</b> specified and default (empty) <b>text</b>.
     *
     * @param style Style for the new <b>TextRun</b>.
     */
    public TextRun(TextStyle style) {
        this(com.aspose.note.internal.system.StringHelper.EMPTY, style);
    }

    /**
     * Creates the instance of <b>TextRun</b> with default (empty) <b>text</b> and
     * default <b>style</b> ({@link TextStyle#getDefault()}).
     */
    public TextRun() {
        this(com.aspose.note.internal.system.StringHelper.EMPTY);
    }

    /**
     * Gets the text of <b>TextRun</b>.
     */
    public final String getText() {
        return text;
    }

    /**
     * Sets the text of <b>TextRun</b>.
     */
    public final void setText(String value) {
        // The comparison skips cache invalidation when the text is unchanged. The text may be
        // null, and a null value is stored as is.
        if (!com.aspose.note.internal.system.StringHelper.areEqual(this.text, value)) {
            this.text = value;

            // The parent's cached values are derived from the run text, so they must be dropped
            // after every real change.
            clearParentCache(com.aspose.note.internal.system.EventArgs.EMPTY);
        }

    }

    /**
     * Gets the style of <b>TextRun</b>.
     */
    public final TextStyle getStyle() {
        return style;
    }

    /**
     * Sets the style of <b>TextRun</b>.
     */
    public final void setStyle(TextStyle value) {
        // Changing the style does not clear the parent cache; only text changes do.
        style = value;
    }

    /**
     * Returns the <b>text</b> length in <b>TextRun</b>.
     */
    public final int getLength() {
        String text = getText();
        // A null text counts as length 0, so callers never need to check for null.
        return text != null ? text.length() : 0;
    }

    /**
     * The change argument is not read; only the presence of a parent matters.
     */
    private void clearParentCache(com.aspose.note.internal.system.EventArgs change) {
        if (parent != null) {
            parent.clearCachedValues();
        }
    }

    /**
     * Returns this so the call can be chained when adding the run to a parent. A run has at most
     * one parent; binding again replaces the earlier one without unbinding it.
     */
    final TextRun bind(RichText parent) {
        this.parent = parent;
        return this;
    }

    /**
     * After unbind, text edits no longer clear any parent cache.
     */
    final void unbind() {
        parent = null;
    }
}
