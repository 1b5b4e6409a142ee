/*
 * Wraps one wrapped line produced by TextLayouter: an AWT TextLayout for the line, an alternative
 * layout used when the owner trims a trailing space, and the height taken by earlier lines.
 * Metrics and the drawing origin are computed on each call from the owner's paragraph format,
 * alignment, size limits and scaling helpers, so results follow the owner's current state. Drawing
 * and outline methods add the caller's offset to that origin and swap axes for vertical text.
 */
package com.aspose.note.internal.fonts;

import com.aspose.note.internal.convert.FloatHelper;
import com.aspose.note.internal.font3.NoteFont;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;

public final class LineLayout
{
    TextLayout layout;
    /**
     * Set only when the owner trims the trailing space and null otherwise, so it is read only
     * behind isTrailingSpaceTrimmed.
     */
    TextLayout altLayout;
    /**
     * Sum of the scaled heights of the lines returned before this one.
     */
    float accumHeight;
    TextLayouter owner;

    LineLayout(final TextLayout nativeStyle, final TextLayout displayStyle, final TextLayouter owner, final float accumHeight) {
        this.layout = nativeStyle;
        this.altLayout = displayStyle;
        this.owner = owner;
        this.accumHeight = accumHeight;
    }

    public String getText() {
        // Returns the owner's whole current source line, not just this wrapped part, and it
        // changes once the owner moves on to the next source line.
        return this.owner.currentLine;
    }

    public TextLayout getLayout() {
        return this.layout;
    }

    public float getAccumHeight() {
        return this.accumHeight;
    }

    public float getMeasureWidth() {
        // Typographic formats keep the advance; others use advance * 1.028 + 0.463 * font size,
        // e.g. advance 100 at size 10 gives 107.43.
        return this.owner.toLayoutWidth(this.getAdvance());
    }

    float getRemainingSpace() {
        return this.owner.toLayoutWidth(this.getAdvance()) - this.getAdvance();
    }

    float getLeadingSpace() {
        // Comes from computeLeading, so it depends on format and font size only and is zero for
        // typographic formats.
        return this.owner.scaleLeading(this.getAdvance());
    }

    float getTrailingSpace() {
        // Non-typographic formats get (advance * 0.028 + 0.463 * size) / 2, e.g. advance 100 at
        // size 10 gives 3.715; typographic formats get zero.
        return this.owner.computeMeasure(this.getAdvance());
    }

    float getPadWidth() {
        return this.getLeadingSpace() + this.getTrailingSpace();
    }

    float getPadHeight() {
        // Non-typographic height 20 scales to 21.7728, giving a pad of 1.7728; typographic formats
        // give zero.
        return this.owner.toDescentScale(this.getLineHeight()) - this.getLineHeight();
    }

    public int getCharCount() {
        return this.layout.getCharacterCount();
    }

    public float getAscent() {
        // With a trimmed trailing space the ascent comes from the layout without the last
        // character.
        return this.owner.isTrailingSpaceTrimmed() ? this.altLayout.getAscent() : this.layout.getAscent();
    }

    public float getDescent() {
        return this.layout.getDescent();
    }

    public float getLeading() {
        return this.layout.getLeading();
    }

    public float getNativeY() {
        // Vertical text runs along the owner's height, so alignment places the line there; an
        // infinite height counts as zero.
        if (this.owner.getParagraphFormat().isVertical()) {
            float ownerWidth = this.owner.getHeight();
            if (FloatHelper.isInfinity(ownerWidth)) {
                ownerWidth = 0.0f;
            }
            final int alignment = this.owner.getParagraphFormat().getAlignment();
            switch (alignment) {
                case 1: {
                    // Centered, e.g. height 200 and advance 100 start at 50.
                    return (ownerWidth - this.getAdvance()) / 2.0f;
                }
                case 2: {
                    // Alignment 2 puts the visible end against the far edge, less the trailing
                    // pad.
                    return ownerWidth - this.layout.getVisibleAdvance() - this.getTrailingSpace();
                }
                default: {
                    return this.getLeadingSpace();
                }
            }
        }
        else {
            // Horizontal lines put their baseline one ascent below the height used by earlier
            // lines.
            return this.getAccumHeight() + this.getAscent();
        }
    }

    public float getNativeX() {
        float ownerWidth = this.owner.getWidth();
        if (FloatHelper.isInfinity(ownerWidth)) {
            ownerWidth = 0.0f;
        }
        if (this.owner.getParagraphFormat().isVertical()) {
            // Vertical lines stack across the width: right-to-left from the right edge inward by
            // accumulated height and ascent, otherwise from the left edge by accumulated height
            // plus leading and descent.
            return this.owner.getParagraphFormat().isRightToLeft() ? (ownerWidth - this.getAccumHeight() - this.getAscent()) : (this.getAccumHeight() + this.getLeading() + this.getDescent());
        }
        float dx = 0.0f;
        final int alignment = this.owner.getParagraphFormat().getAlignment();
        switch (alignment) {
            case 1: {
                dx = (ownerWidth - this.getAdvance()) / 2.0f;
                break;
            }
            case 2: {
                if (this.owner.getParagraphFormat().isRightToLeft()) {
                    // Alignment 2 in right-to-left text sits at the start edge, offset by the
                    // trailing pad.
                    dx = this.getTrailingSpace();
                    break;
                }
                dx = ownerWidth - this.layout.getVisibleAdvance() - this.getLeadingSpace();
                break;
            }
            default: {
                if (this.owner.getParagraphFormat().isRightToLeft()) {
                    // Start alignment in right-to-left text is placed against the right edge, as
                    // alignment 2 is for left-to-right.
                    dx = ownerWidth - this.layout.getVisibleAdvance() - this.getLeadingSpace();
                    break;
                }
                // ignoreSpaces drops the leading pad so the line starts at zero.
                dx = (this.owner.isIgnoreSpaces() ? 0.0f : this.getLeadingSpace());
                break;
            }
        }
        return dx;
    }

    float getLineHeight() {
        return this.getAscent() + this.getDescent() + this.getLeading();
    }

    private float getLayoutAdvance() {
        if (this.owner.getParagraphFormat().measuresTrailingSpaces()) {
            final boolean paragraphIsReversed = this.owner.getParagraphFormat().isRightToLeft();
            // Operator precedence makes this (left-to-right) XOR (alignment 2): the full advance
            // including trailing whitespace is used for left-to-right lines not at alignment 2 and
            // right-to-left lines at alignment 2; e.g. left-to-right at alignment 0 gives true ^
            // false, so the full advance.
            if (!paragraphIsReversed ^ this.owner.getParagraphFormat().getAlignment() == 2) {
                return this.altLayout.getAdvance();
            }
        }
        return this.altLayout.getVisibleAdvance();
    }

    public float getAdvance() {
        // The trimmed case applies the same rule to the alternative layout.
        if (this.owner.isTrailingSpaceTrimmed()) {
            return this.getLayoutAdvance();
        }
        if (this.owner.getParagraphFormat().measuresTrailingSpaces()) {
            final boolean paragraphIsReversed = this.owner.getParagraphFormat().isRightToLeft();
            if (!paragraphIsReversed ^ this.owner.getParagraphFormat().getAlignment() == 2) {
                return this.layout.getAdvance();
            }
        }
        return this.layout.getVisibleAdvance();
    }

    public void draw(final Graphics2D g, final float ox, final float oy) {
        if (this.owner.getParagraphFormat().isVertical()) {
            // Vertical text swaps axes: the caller's y plus native Y (negated for typographic
            // formats) becomes the draw x, and the caller's x plus native X becomes the negated
            // draw y.
            this.layout.draw(g, oy + (this.owner.getParagraphFormat().isTypographic() ? (-this.getNativeY()) : this.getNativeY()), -(ox + this.getNativeX()));
        }
        else {
            this.layout.draw(g, ox + this.getNativeX(), oy + this.getNativeY());
        }
    }

    public Shape getStyledOutline(final float ox, final float oy, final NoteFont style) {
        // Cloned so the translation and shear never change the owner's transform object, which for
        // vertical text is the static rotation.
        final AffineTransform t = (AffineTransform)this.owner.getTransform().clone();
        if (this.owner.getParagraphFormat().isVertical()) {
            t.translate(oy + this.getNativeY(), -(ox + this.getNativeX()));
        }
        else {
            t.translate(ox + this.getNativeX(), oy + this.getNativeY());
        }
        // The shear moves each point in x by -0.17 times its y, slanting the glyphs.
        t.shear(-0.17, 0.0);
        final String str = this.getText();
        final FontRenderContext frx = new FontRenderContext(null, true, true);
        final NoteFont temp = new NoteFont(style.getName(), style.getSize(), style.getStyle(), style.getUnits());
        // Lays out the owner's whole current line in the given style afresh, rather than reusing
        // this line's layout.
        return new TextLayout(str, temp.getFont(), frx).getOutline(t);
    }

    public Shape getOutline(final float ox, final float oy) {
        final AffineTransform t = (AffineTransform)this.owner.getTransform().clone();
        if (this.owner.getParagraphFormat().isVertical()) {
            t.translate(oy + this.getNativeY(), -(ox + this.getNativeX()));
        }
        else {
            t.translate(ox + this.getNativeX(), oy + this.getNativeY());
        }
        return this.layout.getOutline(t);
    }

    public String describe() {
        // Each value is rounded to two decimals, e.g. 12.3456 becomes 12.35.
        return "LineLayout={ native=(" + Math.round(this.getNativeX() * 100.0f) / 100.0 + "," + Math.round(this.getNativeY() * 100.0f) / 100.0 + "), " + "w/h=" + Math.round(this.getAdvance() * 100.0f) / 100.0 + "/" + Math.round(this.getLineHeight() * 100.0f) / 100.0 + ", " + "leading=" + Math.round(this.getLeading() * 100.0f) / 100.0 + ", ascent/descent=" + Math.round(this.getAscent() * 100.0f) / 100.0 + "/" + Math.round(this.getDescent() * 100.0f) / 100.0 + ", " + "wpad/hpad=" + Math.round(this.getPadWidth() * 100.0f) / 100.0 + "/" + Math.round(this.getPadHeight() * 100.0f) / 100.0 + ", " + "measureWidth=" + Math.round(this.getMeasureWidth() * 100.0f) / 100.0 + ", accumHeight=" + Math.round(this.getAccumHeight() * 100.0f) / 100.0 + "}";
    }
}
