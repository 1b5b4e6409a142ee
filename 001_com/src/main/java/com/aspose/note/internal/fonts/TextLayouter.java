/*
 * Breaks a string into lines for a font, size limits and paragraph format and hands them out one
 * at a time as LineLayout objects. nextLine cuts the text at the line separator into source lines
 * and builds an AWT TextMeasurer for each; layoutNextLine wraps the current source line to the
 * width (height for vertical text), steps back out of words, and stops when the used height fills
 * the row height. Calls must go through nextLine in order, because the measurer, currentLine,
 * lineStart, lineEnd, charOffset and usedHeight carry state between calls and into each
 * LineLayout. Static helpers compute baseline, leading, gap and spacing with the same scale
 * factors used for non-typographic formats.
 */
package com.aspose.note.internal.fonts;

import com.aspose.note.internal.convert.CharacterHelper;
import com.aspose.note.internal.convert.FloatHelper;
import com.aspose.note.internal.convert.SystemEnvironment;
import com.aspose.note.internal.font3.FontFamily;
import com.aspose.note.internal.font3.FontStyle;
import com.aspose.note.internal.font3.NoteFont;
import com.aspose.note.internal.font3.Renderer;
import com.aspose.note.internal.font3.TextFormat;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.system.exceptions.ArgumentNullException;

import java.awt.font.FontRenderContext;
import java.awt.font.GlyphMetrics;
import java.awt.font.GlyphVector;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.font.TextMeasurer;
import java.awt.geom.AffineTransform;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.HashMap;
import java.util.Map;

public final class TextLayouter
{
    /**
     * Float.POSITIVE_INFINITY counts as unbounded in layout and positioning.
     */
    float maxWidth;
    float maxHeight;
    TextFormat paragraphFormat;
    FontRenderContext renderContext;
    String text;
    /**
     * Source line being wrapped, including its trailing separator.
     */
    String currentLine;
    NoteFont font;
    /**
     * Font size scaled by the family's line spacing over its em height, e.g. size 12 with spacing
     * 1200 and em 1000 gives 14.4.
     */
    float lineSpacing;
    /**
     * Renderer that measures strings on the typographic path of findBreakIndex.
     */
    Renderer lineBreaker;
    int indent;
    boolean ignoreSpaces;
    static String lineSeparator;
    static AffineTransform rotation;
    /**
     * Measures the current source line; rebuilt by nextLine for each source line.
     */
    private TextMeasurer measurer;
    /**
     * Measures the current source line minus its last character; rebuilt only when the trailing
     * space is trimmed.
     */
    private TextMeasurer noNewlineMeasurer;
    /**
     * Index in text where the current source line starts.
     */
    private int charOffset;
    /**
     * Start of the next wrapped piece, relative to currentLine; lineEnd is the length of
     * currentLine.
     */
    private int lineStart;
    private int lineEnd;
    /**
     * Scaled height consumed by the lines returned so far.
     */
    private float usedHeight;
    public static final int ALIGN_START = 0;
    public static final int ALIGN_CENTER = 1;
    private int wrapMode;
    /**
     * Sizes at or above this value count as unbounded; set in the static block.
     */
    private static int UNLIMITED_LENGTH;
    /**
     * Built by the first createAttributedString call on non-empty text and reused for every later
     * string.
     */
    Map<TextAttribute, Object> attributes;

    public TextLayouter(final Renderer renderer, final String text, final NoteFont font, final FontRenderContext frc, final TextFormat paragraphFormat, final float maxWidth, final float maxHeight) {
        this(renderer, text, font, (font != null) ? font.getUnits() : 0, frc, paragraphFormat, maxWidth, maxHeight, false, 0);
    }

    public TextLayouter(final Renderer renderer, final String text, final NoteFont font, final int indent, final FontRenderContext frc, final TextFormat paragraphFormat, final float maxWidth, final float maxHeight) {
        this(renderer, text, font, indent, frc, paragraphFormat, maxWidth, maxHeight, false, 0);
    }

    public TextLayouter(final Renderer renderer, final String text, final NoteFont font, final FontRenderContext frc, final TextFormat paragraphFormat, final float maxWidth, final float maxHeight, final boolean ignoreSpaces) {
        this(renderer, text, font, (font != null) ? font.getUnits() : 0, frc, paragraphFormat, maxWidth, maxHeight, false, 0);
    }

    public TextLayouter(final Renderer renderer, final String text, final NoteFont font, final FontRenderContext frc, final TextFormat paragraphFormat, final float maxWidth, final float maxHeight, final int wrapMode) {
        this(renderer, text, font, (font != null) ? font.getUnits() : 0, frc, paragraphFormat, maxWidth, maxHeight, false, wrapMode);
    }

    public TextLayouter(final Renderer renderer, final String text, final NoteFont font, final int indent, final FontRenderContext frc, final TextFormat paragraphFormat, final float maxWidth, final float maxHeight, final boolean ignoreSpaces) {
        this(renderer, text, font, indent, frc, paragraphFormat, maxWidth, maxHeight, ignoreSpaces, 0);
    }

    public TextLayouter(final Renderer renderer, final String text, final NoteFont font, final int indent, final FontRenderContext frc, final TextFormat paragraphFormat, final float maxWidth, final float maxHeight, final boolean ignoreSpaces, final int wrapMode) {
        this.ignoreSpaces = false;
        this.charOffset = 0;
        this.lineStart = 0;
        this.lineEnd = 0;
        this.usedHeight = 0.0f;
        this.wrapMode = 0;
        this.attributes = null;
        // A null font is rejected before any field reads it.
        if (font == null) {
            throw new ArgumentNullException("Value of 'font' cannot be null");
        }
        // A null format falls back to a default TextFormat, so later calls need no null check.
        this.paragraphFormat = ((paragraphFormat != null) ? paragraphFormat : new TextFormat());
        this.ignoreSpaces = ignoreSpaces;
        this.font = font;
        // Null text becomes an empty string, so nextLine returns null at once.
        this.text = ((text != null) ? text.replaceAll("\uffff", "\ufffe") : "");
        this.renderContext = frc;
        final FontFamily family = font.getFontFamily();
        this.lineSpacing = font.getSize() * family.getLineSpacing(font.getStyle()) / family.getEmHeight(font.getStyle());
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.lineBreaker = renderer;
        this.indent = indent;
        this.wrapMode = wrapMode;
    }

    public float getBaseline() {
        float baseline = this.paragraphFormat.isVertical() ? this.getHeight() : this.getWidth();
        if (!this.paragraphFormat.isTypographic()) {
            // Non-typographic formats subtract 0.463 times the font size and divide by 1.028, e.g.
            // width 100 at size 10 gives (100 - 4.63) / 1.028 ≈ 92.77.
            baseline = ((this.paragraphFormat.isVertical() ? this.getHeight() : this.getWidth()) - 0.463f * this.getFontSize()) / 1.028f;
        }
        return baseline;
    }

    /**
     * Static form of getBaseline for callers without an instance; a null format counts as the
     * default TextFormat.
     */
    public static float computeBaseline(TextFormat paragraphFormat, final NoteFont font, final float maxWidth, final float maxHeight) {
        if (paragraphFormat == null) {
            paragraphFormat = new TextFormat();
        }
        float baseline = paragraphFormat.isVertical() ? maxHeight : maxWidth;
        if (!paragraphFormat.isTypographic()) {
            baseline = ((paragraphFormat.isVertical() ? maxHeight : maxWidth) - 0.463f * getFontSizeOf(font)) / 1.028f;
        }
        return baseline;
    }

    public float getRowHeight() {
        float rowHeight = this.paragraphFormat.isVertical() ? this.getWidth() : this.getHeight();
        if (!this.paragraphFormat.isTypographic()) {
            // Vertical text measures rows across the width; non-typographic formats divide by
            // 1.08864, e.g. 108.864 gives 100.
            rowHeight = (this.paragraphFormat.isVertical() ? this.getWidth() : this.getHeight()) / 1.08864f;
        }
        return rowHeight;
    }

    float getWidth() {
        return this.maxWidth;
    }

    public float getHeight() {
        return this.maxHeight;
    }

    TextFormat getParagraphFormat() {
        return this.paragraphFormat;
    }

    boolean isIgnoreSpaces() {
        return this.ignoreSpaces;
    }

    /**
     * The result depends only on format and font size; non-typographic formats give size * (0.19 -
     * ln(size)^0.25 / 100), the log term applying only when ln(size) > 1, e.g. size 10: ln 10 ≈
     * 2.303, 2.303^0.25 ≈ 1.232, so about 1.777.
     */
    public static float computeLeading(final TextFormat format, final double fontSize, final double lineHeight) {
        if (format.isTypographic()) {
            return 0.0f;
        }
        final double size = fontSize;
        final double logSize = Math.log(size);
        return (float)(size * (0.19 - ((logSize > 1.0) ? (Math.pow(logSize, 0.25) / 100.0) : 0.0)));
    }

    float scaleLeading(final float lineHeight) {
        return computeLeading(this.getParagraphFormat(), this.getFontSize(), lineHeight);
    }

    /**
     * Half the extra amount the non-typographic scaling adds to ascent, e.g. ascent 100 at size 10
     * gives (102.8 + 4.63 - 100) / 2 = 3.715.
     */
    public static float computeGap(final TextFormat format, final FontRenderContext frc, final NoteFont font, final double ascent) {
        double measure = 0.0;
        if (format.isTypographic()) {
            measure = ascent;
        }
        else {
            measure = ascent * 1.028f / 1.0f + 0.463f * font.getSize();
        }
        return (float)(measure - ascent) / 2.0f;
    }

    public static float computeCharSpacing(final TextFormat format, final char ch, final FontRenderContext frc, final NoteFont font, final double height) {
        final double maxWidth = NoteFont.fontOf(font).getMaxCharBounds(frc).getWidth();
        final double chWidth = NoteFont.fontOf(font).getStringBounds(new char[] { ch }, 0, 1, frc).getWidth();
        final double logFontSize = Math.log(font.getSize());
        final double heightTerm = 0.19 - ((logFontSize > 1.0) ? (Math.pow(logFontSize, 0.25) / 100.0) : 0.0);
        final double logMaxWidth = Math.log(maxWidth);
        final double diffTerm = 0.15 - ((logMaxWidth > 1.0) ? (Math.pow(logMaxWidth, 0.25) / 100.0) : 0.0);
        final double scale = 0.0536;
        // E.g. character width 6, size 10 (size term ≈ 0.1777) and height 12 give 0.0536 * (1.5 +
        // 7.32 + 1.8) ≈ 0.569.
        return (float)(scale * 0.25 * chWidth + diffTerm * (scale * 0.0) + heightTerm * (scale * 41.2) + height * (scale * 0.15));
    }

    float computeMeasure(final float ascent) {
        return computeGap(this.getParagraphFormat(), this.renderContext, this.font, ascent);
    }

    float toAscentScale(final float width) {
        if (this.getParagraphFormat().isTypographic()) {
            return width;
        }
        // Same scaling as computeGap uses, e.g. width 100 at size 10 gives 107.43.
        return width * 1.028f / 1.0f + 0.463f * this.getFontSize();
    }

    float toLayoutWidth(final float width) {
        return this.toAscentScale(width);
    }

    float toDescentScale(final float height) {
        if (this.getParagraphFormat().isTypographic()) {
            return height;
        }
        return 1.08864f * height;
    }

    float getFontSize() {
        return this.font.getFont().getSize2D();
    }

    static float getFontSizeOf(final NoteFont font) {
        return font.getFont().getSize2D();
    }

    public int getCharOffset() {
        return this.charOffset;
    }

    int getLineEnd() {
        return this.lineEnd;
    }

    public int getLineStart() {
        return this.lineStart;
    }

    public float getUsedHeight() {
        return this.usedHeight;
    }

    /**
     * Valid only after nextLine has built the measurer; offsets are relative to currentLine.
     */
    public float measureBetween(final int start, final int end) {
        return this.measurer.getAdvanceBetween(start, end);
    }

    public AffineTransform getTransform() {
        // Vertical text uses the static quarter-turn rotation.
        return this.getParagraphFormat().isVertical() ? TextLayouter.rotation : Matrix.IDENTITY.getTransform();
    }

    /**
     * Glyph-by-glyph fallback used when the measurer throws: counts characters from lineStart up
     * to the first newline or the first glyph whose own advance exceeds width, else the rest of
     * the text, or 0 when the total advance is zero.
     */
    private int findLineLength(final float width) {
        final GlyphVector gv = NoteFont.fontOf(this.font).createGlyphVector(this.renderContext, this.text);
        float pos = 0.0f;
        int i;
        for (i = this.lineStart; i < this.text.length(); ++i) {
            if (this.text.charAt(i) == '\n') {
                return i - this.lineStart;
            }
            final GlyphMetrics gm = gv.getGlyphMetrics(i);
            final float advance = gm.getAdvanceX();
            pos += advance;
            if (advance > width) {
                return (i - this.lineStart < 0) ? 0 : (i - this.lineStart);
            }
        }
        return (pos == 0.0f) ? 0 : (this.text.length() - this.lineStart);
    }

    public int getBreakIndex(final int offset, final float width) {
        return this.findBreakIndex(this.currentLine, offset, width);
    }

    public int findBreakIndex(final String text, final int offset, final float width) {
        // The renderer path runs only with a renderer, non-zero wrapMode, a typographic format and
        // no tab in the text; every other case asks the AWT measurer.
        if (this.lineBreaker == null || this.isWrapEnabled() || this.paragraphFormat == null || !this.paragraphFormat.isTypographic() || text.contains("\t")) {
            return this.measurer.getLineBreakIndex(offset, width);
        }
        int i = text.length();
        int k = offset;
        // Grows the substring from offset one character at a time and returns the index past a
        // newline, the first overflowing index (at least offset + 1, so a line always takes a
        // character), or text.length() if all fits; e.g. offset 0 with "ab" fitting but "abc" not
        // returns 2.
        while (k < text.length()) {
            if (text.charAt(k) == '\n') {
                i = k + 1;
                break;
            }
            final String str = text.substring(offset, k + 1);
            if (this.lineBreaker.measureString(str, this.font, Integer.MAX_VALUE, this.paragraphFormat).getSize().getWidth() > width) {
                i = k;
                if (k == offset) {
                    ++i;
                }
                break;
            }
            ++k;
        }
        return i;
    }

    boolean isTrailingSpaceTrimmed() {
        // True only for one specific font name, compared case-insensitively, with a typographic
        // format that measures trailing spaces and a current line longer than one character that
        // ends in a space; it reads currentLine and lineEnd, so it must follow nextLine.
        return this.font.getName().equalsIgnoreCase("Calibri") && this.paragraphFormat != null && this.paragraphFormat.measuresTrailingSpaces() && this.paragraphFormat.isTypographic() && this.getLineEnd() > 1 && this.currentLine.endsWith(" ");
    }

    boolean isWrapEnabled() {
        // The default wrapMode 0 returns true, which sends findBreakIndex to the AWT measurer.
        return this.wrapMode == 0;
    }

    private LineLayout layoutNextLine() {
        // Once the used height fills a positive row height, stop; charOffset moves by lineStart to
        // the first character not laid out.
        if (this.usedHeight >= this.getRowHeight() && this.getRowHeight() > 0.0f) {
            this.charOffset += this.lineStart;
            return null;
        }
        float constraint = this.getWidth();
        if (constraint != Float.POSITIVE_INFINITY && (this.paragraphFormat == null || !this.paragraphFormat.isVertical())) {
            // A bounded horizontal width loses the leading pad (zero for typographic formats)
            // before wrapping.
            constraint -= computeLeading((this.paragraphFormat == null) ? new TextFormat() : this.paragraphFormat, this.font.getSize(), this.getBaseline());
        }
        int limit = this.lineEnd;
        if (this.paragraphFormat != null && this.paragraphFormat.isVertical()) {
            // Vertical lines wrap against the height; with a zero row height or unbounded width
            // the very large value sends the search down the unbounded path.
            final float height = (this.getRowHeight() != 0.0f && constraint != Float.POSITIVE_INFINITY) ? this.getHeight() : 2.14748365E9f;
            try {
                limit = ((height >= TextLayouter.UNLIMITED_LENGTH) ? this.measurer.getLineBreakIndex(this.lineStart, height) : this.getBreakIndex(this.lineStart, height));
            }
            catch (ArrayIndexOutOfBoundsException ex) {
                // If the break search throws ArrayIndexOutOfBoundsException, glyph counting takes
                // over.
                limit = this.findLineLength(height);
            }
        }
        else {
            // Horizontal lines wrap against the reduced width unless the baseline is zero or the
            // width unbounded.
            final float height = (this.getBaseline() != 0.0f && constraint != Float.POSITIVE_INFINITY) ? constraint : 2.14748365E9f;
            try {
                if (height >= TextLayouter.UNLIMITED_LENGTH) {
                    // With no width limit the line runs to its first newline, or to lineEnd when
                    // there is none.
                    final int newline = this.currentLine.indexOf("\n");
                    if (newline >= 0) {
                        limit = newline;
                    }
                }
                else {
                    limit = this.findBreakIndex(this.currentLine, this.lineStart, height);
                }
            }
            catch (ArrayIndexOutOfBoundsException ex2) {
                limit = this.findLineLength(height);
            }
        }
        if (limit < this.lineEnd) {
            // Step back out of the word the break fell into
            int idx;
            // E.g. "hello world" broken at 8 ('r') walks back to 5, the space, and breaks at 6 so
            // the space stays on this line; if the walk reaches lineStart the word is split at the
            // original break.
            for (idx = limit; idx >= this.lineStart && (CharacterHelper.isLetter(this.text, this.charOffset + idx) || CharacterHelper.isDigit(this.text, this.charOffset + idx) || CharacterHelper.isPunctuation(this.text, this.charOffset + idx)); --idx) {}
            if (idx > this.lineStart) {
                limit = idx + ((this.text.charAt(this.charOffset + idx) == ' ') ? 1 : 0);
            }
        }
        TextLayout nativeStyle = null;
        TextLayout displayStyle = null;
        try {
            // An empty span means nothing is left to lay out.
            if (this.lineStart >= limit) {
                return null;
            }
            nativeStyle = this.measurer.getLayout(this.lineStart, limit);
            if (this.isTrailingSpaceTrimmed()) {
                // noNewlineMeasurer covers the line minus its last character, so a limit at the
                // end of the line is pulled back by one.
                displayStyle = this.noNewlineMeasurer.getLayout(this.lineStart, (limit == this.lineEnd) ? (limit - 1) : limit);
            }
        }
        catch (NullPointerException ex3) {
            // Layout failures end iteration with null instead of propagating.
            return null;
        }
        catch (IllegalArgumentException ex4) {
            return null;
        }
        final LineLayout res = new LineLayout(nativeStyle, displayStyle, this, this.usedHeight);
        // Ascent plus descent, without leading, scaled by toDescentScale, e.g. 8 + 2 becomes
        // 10.8864 for non-typographic formats.
        final float lineHeight = this.toDescentScale(this.isTrailingSpaceTrimmed() ? (displayStyle.getAscent() + displayStyle.getDescent()) : (res.getAscent() + res.getDescent()));
        // With line limit and clipping on, a line that would overflow a positive row height is
        // dropped and iteration stops.
        if (this.getParagraphFormat().isLineLimit() && this.getParagraphFormat().isClipping() && this.usedHeight + lineHeight > this.getRowHeight() && this.getRowHeight() > 0.0f) {
            this.charOffset += this.lineStart;
            return null;
        }
        // Height is booked before moving lineStart past the break and any whitespace, so the next
        // piece starts at a visible character.
        this.usedHeight += lineHeight;
        for (this.lineStart = limit; this.lineStart < this.lineEnd && CharacterHelper.isWhiteSpace(this.text, this.charOffset + this.lineStart); ++this.lineStart) {}
        return res;
    }

    private AttributedString createAttributedString(final String text) {
        final AttributedString as = new AttributedString(text);
        // AttributedString throws IllegalArgumentException when non-empty attributes go on an
        // empty range, so empty text gets none.
        if (text.length() == 0) {
            return as;
        }
        // The cached map is reused as is, so a later change to font does not reach it.
        if (this.attributes != null) {
            as.addAttributes(this.attributes, 0, text.length());
            return as;
        }
        this.attributes = new HashMap<TextAttribute, Object>();
        this.attributes.put(TextAttribute.FONT, this.font.getFont());
        if ((this.font.getStyle() & FontStyle.UNDERLINE) != 0x0) {
            this.attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        }
        if ((this.font.getStyle() & FontStyle.STRIKEOUT) != 0x0) {
            this.attributes.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
        }
        if ((this.font.getStyle() & FontStyle.ITALIC) != 0x0) {
            this.attributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
        }
        else {
            this.attributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        }
        if ((this.font.getStyle() & FontStyle.BOLD) != 0x0) {
            this.attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
        }
        this.attributes.put(TextAttribute.CHAR_REPLACEMENT, null);
        this.attributes.put(TextAttribute.FAMILY, NoteFont.fontOf(this.font).getFamily());
        this.attributes.put(TextAttribute.JUSTIFICATION, TextAttribute.JUSTIFICATION_FULL);
        this.attributes.put(TextAttribute.SIZE, NoteFont.fontOf(this.font).getSize());
        this.attributes.put(TextAttribute.WIDTH, TextAttribute.WIDTH_REGULAR);
        // Run direction is forced left-to-right; right-to-left placement is handled by
        // LineLayout's positioning.
        this.attributes.put(TextAttribute.RUN_DIRECTION, TextAttribute.RUN_DIRECTION_LTR);
        as.addAttributes(this.attributes, 0, text.length());
        return as;
    }

    public LineLayout nextLine() {
        // With no-wrap, the rest of a source line after its first piece is skipped.
        if (this.lineStart < this.lineEnd && !this.getParagraphFormat().isNoWrap()) {
            return this.layoutNextLine();
        }
        this.charOffset += this.lineEnd;
        if (this.charOffset >= this.text.length()) {
            return null;
        }
        // Source lines keep their separator, e.g. "ab\ncd" first yields "ab\n" with lineEnd 3, so
        // the measurer sees the newline that the break searches stop at.
        final int lineEndIndex = this.text.indexOf(TextLayouter.lineSeparator, this.charOffset);
        String line;
        if (lineEndIndex >= 0) {
            line = this.text.substring(this.charOffset, this.charOffset + (lineEndIndex - this.charOffset + TextLayouter.lineSeparator.length()));
        }
        else {
            line = this.text.substring(this.charOffset);
        }
        // currentLine and lineEnd must be set before isTrailingSpaceTrimmed, which reads them.
        this.currentLine = line;
        this.lineEnd = this.currentLine.length();
        this.lineStart = 0;
        final AttributedString aString = this.createAttributedString(line);
        if (this.isTrailingSpaceTrimmed()) {
            final AttributedString noLineEnd = this.createAttributedString(this.currentLine.substring(0, this.currentLine.length() - 1));
            final AttributedCharacterIterator it2 = noLineEnd.getIterator();
            this.noNewlineMeasurer = new TextMeasurer(it2, this.renderContext);
        }
        final AttributedCharacterIterator it = aString.getIterator();
        this.measurer = new TextMeasurer(it, this.renderContext);
        return this.layoutNextLine();
    }

    public AffineTransform getAlignmentTransform() {
        // Line alignment 0 means no shift.
        if (this.getParagraphFormat().getLineAlignment() == 0) {
            return null;
        }
        float maxSize = this.getRowHeight();
        if (FloatHelper.isInfinity(maxSize)) {
            maxSize = 0.0f;
        }
        // Shifts the lines along the cross axis by the unused row height, halved for alignment 1,
        // e.g. row height 100 and 60 used gives 20 when centered.
        float delta = maxSize - this.getUsedHeight();
        if (maxSize > 0.0f && delta <= 0.0f) {
            return null;
        }
        final int lineAlignment = this.getParagraphFormat().getLineAlignment();
        switch (lineAlignment) {
            case 1: {
                delta /= 2.0f;
                break;
            }
            default: {
                // Vertical right-to-left text under any other alignment gets no shift.
                if (this.getParagraphFormat().isVertical() && this.getParagraphFormat().isRightToLeft()) {
                    return null;
                }
                break;
            }
        }
        // Vertical text shifts along x, horizontal text along y.
        return this.getParagraphFormat().isVertical() ? AffineTransform.getTranslateInstance(delta, 0.0) : AffineTransform.getTranslateInstance(0.0, delta);
    }

    static {
        TextLayouter.lineSeparator = SystemEnvironment.lineSeparator;
        // Only a platform separator that is non-empty and does not end in '\n' is kept; "\r\n" and
        // "\n" both become "\n".
        if (TextLayouter.lineSeparator == null || TextLayouter.lineSeparator.length() == 0 || TextLayouter.lineSeparator.charAt(TextLayouter.lineSeparator.length() - 1) == '\n') {
            TextLayouter.lineSeparator = "\n";
        }
        TextLayouter.rotation = AffineTransform.getRotateInstance(1.5707963267948966);
        // Width and height limits at or above this value are treated as unbounded.
        TextLayouter.UNLIMITED_LENGTH = 999999;
    }
}
