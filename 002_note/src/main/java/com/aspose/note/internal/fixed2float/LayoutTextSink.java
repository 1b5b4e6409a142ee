/*
 * Receives positioned text runs and pictures, groups runs into words and words into lines, and
 * emits each line to a TextRenderer. For each run, drawText decides whether it continues the
 * current word with a leading space or starts a new word. A finished word is offered to the
 * current line; if the line rejects it, that line is rendered and a fresh one starts. startLine
 * must come before drawing and setFont before the first drawText, because currentLine and
 * currentFont are used there. finishLine and drawObject flush pending words.
 */
package com.aspose.note.internal.fixed2float;

import com.aspose.note.internal.content.Picture;
import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.fonts2.FontFile;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.comparison.FloatComparison;
import com.aspose.note.internal.text.StringBuilderWrapper;

import java.util.LinkedList;
import java.util.List;

/**
 * Groups positioned text runs into words and lines and passes them to a {@link TextRenderer}.
 */
public class LayoutTextSink implements TextSink {
    private TextRenderer renderer;
    /**
     * Rectangle of the last run, or the union of runs joined by a space; the next run's gap is
     * measured from its right edge.
     */
    private RectF previousPosition = RectF.EMPTY.copy();
    /**
     * True while currentWord is collecting runs.
     */
    private boolean lineOpen = false;
    private Line currentLine = null;
    private FontMetrics currentFont;
    private Word currentWord = null;

    public LayoutTextSink(TextRenderer text_renderer) {
        renderer = text_renderer;
    }

    @Override
    public void startLine(float font_size, float style) {
        renderer.moveTo(font_size, style);
        lineOpen = false;
        currentLine = new Line();
    }

    @Override
    public void finishLine() {
        if (currentLine != null) {
            currentLine.render(renderer);
        }
        // A word that was never offered to a line is rendered in a line of its own after the
        // current line.
        if (currentWord != null) {
            currentLine = new Line();
            currentLine.tryAppend(currentWord);
            currentLine.render(renderer);
        }
        currentLine = null;
        currentWord = null;
        lineOpen = false;
        renderer.endPage();
    }

    @Override
    public void setFont(FontFile font, float indent, int height, String style) {
        // The arguments map in order onto FontMetrics' size, style number and font name;
        // FontMetrics also measures the space width.
        currentFont = new FontMetrics(font, indent, height, style);
    }

    @Override
    public void beginGroup() {
    }

    @Override
    public void writeLabel(String name) {
    }

    @Override
    public void endGroup() {
    }

    @Override
    public void drawText(RectF scale, Color2 element, String text) {
        boolean addSpace;
        float offset;
        float spaceOffset;
        spaceOffset = scale.getLeft() - previousPosition.getRight();
        // Example: previous right edge 100, new left edge 104, space width 3. The gap of 4 exceeds
        // -3, so if the overlap ratio is above 0.5 the run gets a leading space and an offset of 4
        // - 3 = 1.
        addSpace = FloatComparison.overlapRatio(previousPosition.copy(), scale.copy()) > 0.5f && spaceOffset > -currentFont.getSpaceWidth();
        offset = 0;
        if (addSpace) {
            offset = spaceOffset - currentFont.getSpaceWidth();
            text = StringFormatter.concat(new String[]{" ", text});
        }
        // A run without a space closes the current word and offers it to the line. If the line
        // rejects it, the line is rendered and a new line starts with that word.
        if (lineOpen && !addSpace) {
            boolean appended;
            appended = currentLine.tryAppend(currentWord);
            if (!appended) {
                float baseline;
                baseline = currentWord.getStart().getHeight();
                float dax;
                float dx;
                dax = FloatComparison.alignmentRatio(currentLine.getLineStart().copy(), currentWord.getStart().copy());
                // When the line start and the word align by more than 0.6, the new line's baseline
                // is the distance from the old line's top to the word's bottom, if that is under
                // 100. Otherwise the baseline is the word's height.
                if (dax > 0.6f) {
                    dx = currentWord.getStart().getBottom() - currentLine.getLineStart().getTop();
                    if (dx < 100) {
                        baseline = dx;
                    }
                }
                currentLine.render(renderer);
                currentLine = new Line();
                currentLine.tryAppend(currentWord);
                currentLine.setBaseline(baseline);
            }
            currentWord = null;
            lineOpen = false;
        }
        if (!lineOpen) {
            lineOpen = true;
            currentWord = new Word();
        }
        currentWord.addRun(new TextRun(currentFont, element, scale.copy(), offset, text));
        // A spaced run widens the remembered rectangle; any other run replaces it.
        if (addSpace) {
            RectF.union(previousPosition.copy(), scale.copy()).copyTo(previousPosition);
        } else {
            scale.copyTo(previousPosition);
        }
    }

    @Override
    public void drawObject(Picture radius, String height) {
        // The text before the picture is written first, so the picture keeps its place among the
        // lines; it is placed at its own position on the page.
        if (currentLine != null) {
            // If the line rejects the word, the line is rendered, which empties it. The word is
            // then appended to the empty line, which always accepts, so the word is rendered on
            // its own.
            if (currentWord != null && !currentLine.tryAppend(currentWord)) {
                currentLine.render(renderer);
                currentLine.tryAppend(currentWord);
            }
            currentLine.render(renderer);
            currentLine = new Line();
        }
        // When no line is open, a pending word is dropped here.
        currentWord = null;
        lineOpen = false;
        renderer.showObject(radius.getPosition().getX(), radius.getPosition().getY(), radius, height);
    }

    /**
     * A line of words. A word joins the line only when its position and height fit
     * the words already in it.
     */
    private static class Line {
        private List<Word> segments = new LinkedList<Word>();
        private float baseline;
        /**
         * Top-to-top step between the first two words. It is set to the single word's height when
         * a second word is rejected, and stays 0 until either happens.
         */
        private float lineHeight;
        private RectF lineStart = RectF.EMPTY.copy();

        public RectF getLineStart() {
            return lineStart;
        }

        public void setBaseline(float value) {
            baseline = value;
        }

        public boolean tryAppend(Word word) {
            float deltaX;
            float diffY;
            float dy;
            Word last;
            boolean tested;
            // An empty line accepts any word and takes that word's rectangle as its start.
            if (segments.size() == 0) {
                segments.add(word);
                word.getStart().copyTo(lineStart);
                return true;
            }
            last = segments.get(segments.size() - 1);
            // deltaX holds the vertical step between tops. diffY is the distance between the right
            // edges of the first and new words. dy is the last word's left edge minus the new
            // word's. word.getWidth() is a space width.
            deltaX = word.getStart().getTop() - last.getStart().getTop();
            diffY = ColorMath.abs(segments.get(0).getStart().getRight() - word.getStart().getRight());
            dy = last.getStart().getLeft() - word.getStart().getLeft();
            // Example, assuming the edge tests pass: first word at top 10 with height 12. A second
            // word at top 24 gives deltaX 14, and 14/12 < 1.5, so it is accepted with lineHeight
            // 14. A third word at top 38 matches 14/14 and joins; one at top 50 gives 12/14 ≈ 0.86
            // and is rejected.
            tested = (diffY <= word.getWidth() * 2 || last.getStart().getRight() > word.getStart().getRight())
                    && (segments.size() == 1 && dy >= 0 || ColorMath.abs(dy) <= word.getWidth() * 4)
                    && (segments.size() == 1 || ColorMath.min(deltaX, lineHeight) / ColorMath.max(deltaX, lineHeight) > 0.9f)
                    && deltaX / word.getStart().getHeight() < 1.5f
                    && ColorMath.min(word.getStart().getHeight(), last.getStart().getHeight()) / ColorMath.max(word.getStart().getHeight(), last.getStart().getHeight()) > 0.9f;
            if (!tested) {
                if (segments.size() == 1) {
                    lineHeight = last.getStart().getHeight();
                }
                return false;
            }
            if (segments.size() == 1) {
                lineHeight = word.getStart().getTop() - last.getStart().getTop();
            }
            RectF.union(lineStart.copy(), word.getStart().copy()).copyTo(lineStart);
            segments.add(word);
            return true;
        }

        public void render(TextRenderer renderer) {
            if (segments.size() == 0) {
                return;
            }
            // Baseline stays 0 unless setBaseline was called. Segments are cleared after output,
            // so a second render call writes nothing.
            renderer.beginLine(baseline, lineStart.getWidth(), lineHeight);
            for (Word word : segments) {
                word.draw(renderer, lineStart.copy());
            }
            renderer.endLine();
            segments.clear();
        }
    }

    /**
     * A word composed of one or more text runs, tracking its cumulative bounding rectangle.
     */
    private static class Word {
        private List<TextRun> glyphs = new LinkedList<TextRun>();
        private RectF start = RectF.EMPTY.copy();

        public RectF getStart() {
            return start;
        }

        /**
         * Returns the space width of the last run's font, not the word's extent; returns 0 when
         * the word is empty.
         */
        public float getWidth() {
            if (glyphs.size() == 0) {
                return 0;
            }
            TextRun last;
            last = glyphs.get(glyphs.size() - 1);
            return last.getFont().getSpaceWidth();
        }

        public void addRun(TextRun glyph) {
            glyphs.add(glyph);
            if (start.isEmpty()) {
                glyph.getPosition().copyTo(start);
            } else {
                RectF.union(start.copy(), glyph.getPosition().copy()).copyTo(start);
            }
        }

        public void draw(TextRenderer renderer, RectF lineStart) {
            renderer.beginWord();
            for (int i = 0; i < glyphs.size(); i++) {
                TextRun run;
                run = glyphs.get(i);
                if (i == 0) {
                    // Only the first run's offset is replaced, by its distance from the line's
                    // left edge; later runs keep the offsets drawText gave them.
                    run.setAdvance(run.getPosition().getLeft() - lineStart.getLeft());
                }
                run.draw(renderer);
            }
            // Example: a line spanning 50 to 300 and a word whose first run starts at 80 and that
            // ends at 200 give a first advance of 30 and a trailing advance of 100.
            renderer.advance(lineStart.getRight() - this.getStart().getRight());
        }

        @Override
        public String toString() {
            StringBuilderWrapper sb;
            sb = new StringBuilderWrapper();
            for (TextRun glyph : glyphs) {
                sb.append(glyph.getText());
            }
            return sb.toString();
        }
    }

    /**
     * A contiguous run of characters rendered with a single set of font metrics and position.
     */
    private static class TextRun {
        private FontMetrics font;
        private Color2 brush;
        private String text;
        private RectF position = new RectF();
        private float advance;

        public TextRun(FontMetrics font, Color2 brush, RectF position_rect, float advance, String text) {
            this.font = font;
            this.brush = brush;
            this.text = text;
            position_rect.copyTo(this.position);
            this.advance = advance;
        }

        public String getText() {
            return text;
        }

        public RectF getPosition() {
            return position;
        }

        public FontMetrics getFont() {
            return font;
        }

        public float getAdvance() {
            return advance;
        }

        public void setAdvance(float advance) {
            this.advance = advance;
        }

        public void draw(TextRenderer renderer) {
            renderer.showText(font.getFont(), font.getFontName(), font.getSize(), font.getStyle(), brush, advance, text);
        }
    }

    /**
     * Caches font file, size, and style alongside measured space-character width
     * for layout calculations.
     */
    private static class FontMetrics {
        private FontFile font;
        private float size;
        private int style;
        private float spaceWidth;
        private String fontName;

        public float getSpaceWidth() {
            return spaceWidth;
        }

        public FontFile getFont() {
            return font;
        }

        public float getSize() {
            return size;
        }

        public int getStyle() {
            return style;
        }

        public String getFontName() {
            return fontName;
        }

        public FontMetrics(FontFile font, float point_size, int unique_id, String style_attr) {
            this.font = font;
            this.size = point_size;
            this.style = unique_id;
            this.fontName = style_attr;
            spaceWidth = font.getCharWidth(' ', point_size);
            // Fonts without a space glyph fall back to half the width of 'A'.
            if (spaceWidth == 0) {
                spaceWidth = font.getCharWidth('A', point_size) * 0.5f;
            }
        }
    }
}
