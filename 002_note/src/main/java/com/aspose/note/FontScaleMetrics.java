/*
 * Derives point-scale vertical metrics and sub/superscript geometry from a TextFontInfo once, at
 * construction, and exposes them through getters. TextFontInfo builds one lazily and reads its
 * superscript size when a size mode calls for reduced text.
 */
package com.aspose.note;

class FontScaleMetrics {

    private float scaledAscent;
    private float scaledDescent;
    private float scaledLeading;
    private TextDecorations decorations;
    private float subscriptOffset;
    private float superscriptOffset;
    private float subscriptSize;
    private float superscriptSize;

    public FontScaleMetrics(TextFontInfo measure) {
        this.computeMetrics(measure);
    }

    public float getScaledAscent() {
        return this.scaledAscent;
    }

    public float getScaledDescent() {
        return this.scaledDescent;
    }

    public float getScaledLeading() {
        return this.scaledLeading;
    }

    public TextDecorations getDecorations() {
        return this.decorations;
    }

    public float getSubscriptOffset() {
        return this.subscriptOffset;
    }

    public float getSuperscriptOffset() {
        return this.superscriptOffset;
    }

    public float getSubscriptSize() {
        return this.subscriptSize;
    }

    public float getSuperscriptSize() {
        return this.superscriptSize;
    }

    private void computeMetrics(TextFontInfo measure) {
        float ascent = (float)measure.getAscent();
        // Each value takes a raw font metric, multiplies it by the point size and divides by the
        // ascent. This field stores size × descent / ascent, and the next two use the line gap and
        // the advance the same way. An ascent of 0 gives infinity or NaN rather than an exception,
        // since the division is in float.
        this.scaledAscent = measure.getSize() * measure.getDescent() / ascent;
        this.scaledDescent = measure.getSize() * measure.getLineGap() / ascent;
        this.scaledLeading = measure.getSize() * (float)measure.getAdvance() / ascent;
        this.decorations = TextDecorations.from(measure);
        // Offsets and sizes are first set as fractions of the ascent and then rescaled by size /
        // ascent, so the ascent cancels out. At size 12 the subscript offset is 1.692, the
        // subscript size is 4.2, and the superscript offset and size are both 7.92.
        this.subscriptOffset = ascent * 0.141F;
        this.subscriptSize = ascent * 0.35F;
        this.superscriptOffset = ascent * 0.66F;
        this.superscriptSize = ascent * 0.66F;
        this.subscriptOffset = measure.getSize() * this.subscriptOffset / ascent;
        this.superscriptOffset = measure.getSize() * this.superscriptOffset / ascent;
        this.subscriptSize = measure.getSize() * this.subscriptSize / ascent;
        this.superscriptSize = measure.getSize() * this.superscriptSize / ascent;
    }
}
