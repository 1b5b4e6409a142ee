package com.aspose.note.internal.font3;
import com.aspose.note.internal.geometry3.Matrix;
import com.aspose.note.internal.CultureInfo;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class GraphicsContext extends Renderer {

    private Integer alignment2 = 3;

    private int quality = 4;

    private int alignment3;

    /**
     * The transform
     */
    Matrix transform;

    private int quality2 = 1;

    private float scale = 1.0f;

    private GraphicsState state;

    private IntPoint origin = new IntPoint(0, 0);

    /**
     * Used as an effectively unbounded width or height in measuring and drawing.
     */
    static int maxDimension = 999999;

    class Line {
        List<TextRun> runs = new ArrayList<TextRun>();
        /**
         * One entry per tab segment; the last entry grows as runs follow the latest tab.
         */
        List<Float> tabWidths = new ArrayList<Float>();
        /**
         * The latest tabbed run; the next tab stop is measured from its x.
         */
        TextRun currentRun = null;
        float width = 0.0F;

        @Override
        public String toString() {
            String str = "line: width=" + width + " tabs widthes: ";
            for (int i = 0; i < tabWidths.size(); ++i) str += i + "-" + tabWidths.get(i) + " ";
            return str;
        }
    }

    class TextRun {
        float x = 0.0F;
        float y = 0.0F;
        float width = 0.0F;
        float height = 0.0F;
        String text = "";
        /**
         * Index in the full text where this run's text starts.
         */
        int position = 0;
        boolean tabbed = false;
        boolean positioned = false;

        public void setPosition(float x, float y) {
            this.x = x;
            this.y = y;
            this.positioned = true;
        }

        @Override
        public String toString() {
            return "(" + x + ", " + y + ", " + width + ", " + height + "), pos=" + position + ", text=[" + text + "], tabbed=" + tabbed;
        }
    }

    private static final class GraphicsState {
        Region source;

        Region target;

        Matrix matrix;

        int index;

        float scale;

        public GraphicsState(Renderer aRenderer) {
            this(new Region(), new Region(), aRenderer);
        }

        public GraphicsState(Region imageArea, Region rgn, Renderer aRenderer) {
            this(new Region(), new Region(), aRenderer.getTransformMatrix(), aRenderer.getPageUnit(), aRenderer.getPageScale());
        }

        public GraphicsState(Region sourceRgn, Region targetRgn, Matrix matrix, int matID, float scale) {

            this.source = sourceRgn;
            this.target = targetRgn;
            this.update(matrix, matID, scale);
        }

        public void update(Matrix matrix, int matID, float scale) {
            this.matrix = matrix;
            this.index = matID;
            this.scale = scale;
        }

        public Region getTarget() {
            return target;
        }

        public AffineTransform createTransform() {

            AffineTransform mlib = com.aspose.note.internal.math.FontMath.toAffineTransform(matrix.getElements(), index, scale);

            return mlib;
        }

        public Matrix getMatrix() {
            return matrix;
        }

        public int getIndex() {
            return index;
        }

        public float getScale() {
            return scale;
        }

        public Region getSource() {
            return source;
        }

        public GraphicsState copy() {
            return new GraphicsState(source.copy(), target.copy(), matrix.copy(), index, scale);
        }

    }

    @Override
    public void layout(String text, NoteFont font, TransformablePaint paint,
                       RectangleF bounds, TextFormat format) {
        drawTextWithFallback(text, font, paint, bounds.getX(), bounds.getY(),
                bounds.getWidth(), bounds.getHeight(),
                format);

    }

    @Override
    public void layoutInRect(String text, NoteFont font,
                             TransformablePaint paint, float x, float y) {
        // Infinite bounds mean no wrapping or vertical limit; the format is null.
        drawTextWithFallback(text, font, paint, x, y, Float.POSITIVE_INFINITY,
                Float.POSITIVE_INFINITY, null);
    }

    @Override
    public void layoutInRectWith(String text, NoteFont font,
                                 TransformablePaint paint, float x, float y,
                                 TextFormat format) {
        drawTextWithFallback(text, font, paint, x, y, Float.POSITIVE_INFINITY,
                Float.POSITIVE_INFINITY,
                format);

    }

    /**
     * Places the next run of the text into the last line, starting a new line on line breaks
     * or overflow. Returns the updated tab index, or -1 when nothing more can be placed.
     */
    private int layoutNextRun(String text, List<Line> lines, int tabIndex, NoteFont font, RectangleF rectF, TextFormat textFormat) {
        RectangleF bounds = rectF.copy();
        // Each line always holds a zero-width seed run at the bounds origin, so last exists and
        // its x and y anchor the next run. The seed run is also why later code measures line
        // height from runs.get(1).
        if (lines.isEmpty()) {
            lines.add(new Line());
        }
        Line line = lines.get(lines.size() - 1);
        if (line.runs.isEmpty()) {
            TextRun first = new TextRun();
            first.x = bounds.getX();
            first.y = bounds.getY();
            line.runs.add(first);
        }
        TextRun last = line.runs.get(line.runs.size() - 1);
        // The next run starts where the last one ends; position 5 with text "abc" gives 8. The
        // seed run has empty text, so the first call starts at its position 0.
        int start = last.position + last.text.length();
        if (start >= text.length()) {
            return -1;
        }
        TextFormat format = (TextFormat) textFormat.deepClone();
        // Bit 2 is cleared on a clone, so the caller's format keeps its flags.
        format.setFormatFlags(format.getFormatFlags() & ~2);
        String rest = text.substring(start);
        float lineHeight = measureTextWithWidthAndFormat(" ", font, maxDimension, format).getHeight();
        TextRun run = new TextRun();
        run.position = start;
        run.x = last.x;
        run.y = last.y;
        run.height = lineHeight;
        // A leading space is its own one-character run placed directly after the last run.
        if (rest.startsWith(" ")) {
            run.text = rest.substring(0, 1);
            run.x += last.width;
        } else {
            // A newline is skipped (position++) and the next run starts one line lower at the
            // bounds x; returning 0 resets the tab index for the new line.
            if (rest.startsWith("\n")) {
                run.position++;
                run.x = bounds.getX();
                run.y += lineHeight;
                Line newLine = new Line();
                newLine.runs.add(run);
                lines.add(newLine);
                return 0;
            }
            // Otherwise the run ends before the first space or newline; a match at index 0 is not
            // a cut point because both cases are handled above.
            int length = rest.length();
            int spaceIndex = rest.indexOf(" ");
            if (spaceIndex > 0) {
                length = spaceIndex;
            }
            int newLineIndex = rest.indexOf("\n");
            if (newLineIndex > 0 && newLineIndex < length) {
                length = newLineIndex;
            }
            // The search starts after the first character, so a leading tab stays in this run and
            // only a later tab ends it. With no tab, indexOf gives -1 and the +1 makes 0, which
            // fails the test. For "ab\tc d" the run is "ab"; for "\tab cd" it is "\tab".
            int tabPosition = rest.substring(1).indexOf("\t") + 1;
            if (tabPosition > 0 && tabPosition < length) {
                length = tabPosition;
            }
            run.text = rest.substring(0, length);
            run.x += last.width;
        }
        int startTabIndex = tabIndex;
        float[] firstTabOffset = {0.0F};
        float[] tabStops = textFormat != null ? textFormat.getTabStops(firstTabOffset) : null;
        if (run.text.startsWith("\t")) {
            if (tabStops != null && tabStops.length > 0) {
                run.text = run.text.substring(1);
                run.position++;
                run.width = measureText(run.text, font, format).getWidth();
                // Tab stops are offsets from the x of the line's latest tabbed run, or from the
                // bounds x before the first tab, and they cycle by modulo. With stops {40, 30},
                // tabIndex 1 and the previous tabbed run at x=50, the target is 80.
                float tabX = tabStops[tabIndex % tabStops.length] + (line.currentRun == null ? bounds.getX() : line.currentRun.x);
                // Only the first stop of each cycle gets the offset that getTabStops returns
                // through the one-element array.
                if (tabIndex % tabStops.length == 0) {
                    tabX += firstTabOffset[0];
                }
                // Each tab records how far it moved the run, so the alignment pass can rebuild the
                // segment widths.
                if (tabX > run.x) {
                    line.tabWidths.add(Float.valueOf(tabX - run.x));
                    run.x = tabX;
                } else if (textFormat.isVertical()) {
                    float lastTabX = tabStops[tabIndex % tabStops.length] + last.x;
                    if (tabIndex % tabStops.length == 0) {
                        lastTabX += firstTabOffset[0];
                    }
                    line.tabWidths.add(Float.valueOf(lastTabX - run.x));
                    run.x = lastTabX;
                } else {
                    line.tabWidths.add(Float.valueOf(0.0F));
                }
                line.currentRun = run;
                tabIndex++;
                run.tabbed = true;
            } else {
                run.width = measureText(run.text, font, format).getWidth();
            }
        } else {
            run.width = measureText(run.text, font, format).getWidth();
        }
        // Later steps add run widths to the last tabWidths entry, so the list needs at least one
        // entry.
        if (line.tabWidths.isEmpty()) {
            line.tabWidths.add(Float.valueOf(0.0F));
        }
        // Without wrapping, the run is added even when it passes the right edge.
        if (textFormat.isNoWrap()) {
            line.runs.add(run);
            if (run.text.length() != 0) {
                if (!(run.x + run.width <= bounds.getWidth() + bounds.getX()) && !textFormat.isNoClip()) {
                    // Non-typographic text reserves 0.463 em on the right, the same factor the
                    // alignment methods use; at size 12 that is 5.556.
                    float padding = textFormat.isTypographic() ? 0.0F : 0.463F * font.getSize();
                    float fittingWidth = measureText(run.text.substring(0, 1), font, format).getWidth();
                    // Vertical no-wrap text is cut to the longest prefix that fits with the
                    // padding. If the prefix of length count fails, count-1 characters are kept;
                    // if none fails, all but the last character are kept.
                    if (textFormat.isVertical() && run.x + fittingWidth + padding < bounds.getWidth() + bounds.getX()) {
                        int count;
                        for (count = 2; count < run.text.length(); count++) {
                            float prefixWidth = measureText(run.text.substring(0, count), font, format).getWidth();
                            if (run.x + prefixWidth + padding >= bounds.getWidth() + bounds.getX()) {
                                break;
                            }
                            fittingWidth = prefixWidth;
                        }
                        run.width = fittingWidth;
                        run.text = run.text.substring(0, count - 1);
                        line.width = run.x + run.width - line.runs.get(0).x;
                        line.tabWidths.set(line.tabWidths.size() - 1, line.tabWidths.get(line.tabWidths.size() - 1).floatValue() + run.width);
                        return tabIndex;
                    }
                    // Otherwise the run stays in the line unshortened, but any tab it took is
                    // rolled back: the recorded tab width is removed and tabIndex restored.
                    if (tabIndex > startTabIndex) {
                        line.tabWidths.remove(line.tabWidths.size() - 1);
                    }
                    run.tabbed = false;
                    tabIndex = startTabIndex;
                } else {
                    line.width = run.x + run.width - line.runs.get(0).x;
                    line.tabWidths.set(line.tabWidths.size() - 1, line.tabWidths.get(line.tabWidths.size() - 1).floatValue() + run.width);
                }
            }
        } else if (run.x + run.width <= bounds.getWidth() + bounds.getX()) {
            line.runs.add(run);
            line.width = run.x + run.width - line.runs.get(0).x;
            line.tabWidths.set(line.tabWidths.size() - 1, line.tabWidths.get(line.tabWidths.size() - 1).floatValue() + run.width);
        } else {
            // With no room for another line below, the run is emptied, not added, and -1 ends the
            // layout.
            if (!(run.y + run.height + lineHeight <= bounds.getHeight() + bounds.getY())) {
                run.text = "";
                run.x = 0.0F;
                run.y = 0.0F;
                run.width = 0.0F;
                run.height = 0.0F;
                return -1;
            }
            Line newLine = new Line();
            // A tabbed run that overflows after an untabbed word carries that word to the new line
            // instead. The tabbed run is not added here; the next call computes its start from the
            // moved word, so the tab and its text are laid out again on the new line.
            if (run.tabbed && last != null && !last.tabbed && line.runs.size() > 1) {
                line.runs.remove(last);
                line.width -= last.width;
                line.tabWidths.set(line.tabWidths.size() - 1, line.tabWidths.get(line.tabWidths.size() - 1).floatValue() - last.width);
                tabIndex = 0;
                last.x = startTabIndex < tabIndex ? bounds.getX() + tabStops[0] : bounds.getX();
                last.y += lineHeight;
                newLine.runs.add(last);
                newLine.width = last.x + last.width - line.runs.get(0).x;
                newLine.tabWidths.add(Float.valueOf(last.width + (startTabIndex < tabIndex ? tabStops[0] : 0.0F)));
            } else {
                run.x = bounds.getX();
                run.y += lineHeight;
                newLine.runs.add(run);
                newLine.width = run.x + run.width - line.runs.get(0).x;
                newLine.tabWidths.add(Float.valueOf(run.width + 0.0F));
            }
            lines.add(newLine);
        }
        return tabIndex;
    }

    /**
     * Bounding box of the runs whose right edge does not pass maxX.
     */
    private RectangleF computeBounds(List<Line> lines, float maxX, float maxY) {
        // Only runs whose right edge does not pass maxX count. Width is measured from each line's
        // first x and height from the first line's y; with no lines or runs the result is all
        // zeros.
        RectangleF bounds = new RectangleF(0.0F, 0.0F, 0.0F, 0.0F);
        if (!lines.isEmpty() && !lines.get(0).runs.isEmpty()) {
            float y0 = lines.get(0).runs.get(0).y;
            for (Line l : lines) {
                float x0 = l.runs.isEmpty() ? 0f : l.runs.get(0).x;
                for (TextRun r : l.runs) {
                    if (bounds == null) {
                        bounds = new RectangleF(r.x, r.y, r.width, r.height);
                    }
                    if (r.x + r.width <= maxX) {
                        if (bounds.getX() > r.x) {
                            bounds.setX(r.x);
                        }
                        if (bounds.getY() > r.y) {
                            bounds.setY(r.y);
                        }
                        if (bounds.getWidth() < r.x + r.width - x0) {
                            bounds.setWidth(r.x + r.width - x0);
                        }
                        if (bounds.getHeight() < r.y + r.height - y0) {
                            bounds.setHeight(r.y + r.height - y0);
                        }
                    }
                }
            }
            return bounds;
        }
        return bounds;
    }

    private Region[] alignTabStops(List<Line> lines, RectangleF rectF, NoteFont font, TextFormat textFormat) {
        // Fewer than two runs means the first line holds only its seed run, so there is nothing to
        // align.
        if (lines.isEmpty() || lines.get(0).runs.size() < 2) return new Region[0];

        CharacterRange[] regions = textFormat.getCharacterRanges();
        Region[] tabStops = new Region[regions.length];
        float y0 = lines.get(0).runs.get(0).y;
        float dy1 = y0 - rectF.getY();
        float dy2 = rectF.getY() + rectF.getHeight() - (y0 + lines.size() * lines.get(0).runs.get(1).height);
        for (Line l : lines) {
            float x0 = l.runs.isEmpty() ? 0f : l.runs.get(0).x;
            float dx1 = x0 - rectF.getX();
            float dx2 = rectF.getX() + rectF.getWidth() - (x0 + l.width + (textFormat.isTypographic() ? 0f : 0.463f * font.getSize()));
            int ind = 0;
            for (TextRun r : l.runs) {
                ++ind;

                // Horizontal
                if (textFormat.getAlignment() == 2) {
                    if (ind == 1 && r.tabbed) {
                        r.x = rectF.getX() + rectF.getWidth() -
                                (l.width - (r.x - rectF.getX()) + (textFormat.isTypographic() ? 0f : 0.463f * font.getSize()));
                    } else {
                        r.x += (dx2 - dx1);
                    }
                } else if (textFormat.getAlignment() == 1) {
                    r.x += (dx2 - dx1) / 2f;
                }

                // Vertical
                if (textFormat.getLineAlignment() == 2) {
                    r.y += dy2 - dy1;
                } else if (textFormat.getLineAlignment() == 1) {
                    r.y += (dy2 - dy1) / 2f;
                }

                if (r.x + r.width <= rectF.getWidth() + rectF.getX()) {
                    TextFormat tmp = (TextFormat) textFormat.deepClone();
                    tmp.setAlignment(0);
                    tmp.setLineAlignment(0);

                    for (int i = 0; i < regions.length; ++i) {


                    }
                }
            }
        }

        return tabStops;
    }

    private void markPoint(Color2 color, float x, float y) {
        drawShape(new Pen(color, 2.0F), new RectangleF(x - 1, y - 1, 2.0F, 2.0F));
    }

    private void alignLines(List<Line> lines, RectangleF rectF,
                            NoteFont font,
                            TransformablePaint paint,
                            TextFormat textFormat, boolean draw) {
        if (lines.isEmpty() || lines.get(0).runs.size() < 2) return;

        float leading = com.aspose.note.internal.fonts.TextLayouter.computeLeading(textFormat, font.getSize(), 0.0);
        float gap = com.aspose.note.internal.fonts.TextLayouter.computeGap(textFormat, getGraphics2().getFontRenderContext(), font, 0.0);
        // Overflow checks are skipped only when the text neither clips nor wraps.
        boolean nowrap = textFormat.isNoClip() && textFormat.isNoWrap();
        float y0 = lines.get(0).runs.get(0).y;
        float dy1 = y0 - rectF.getY();
        // The first run is the zero-height seed, so line height comes from runs.get(1); the early
        // return above guarantees it exists.
        float dy2 = rectF.getY() + rectF.getHeight() - (y0 + lines.size() * lines.get(0).runs.get(1).height);
        for (Line l : lines) {

            // In no-wrap lines, a lone space or tab just before the first run past the width is
            // dropped from the width so it does not affect alignment.
            if (!textFormat.isTypographic() || !textFormat.isNoClip()) {
                if (textFormat.isNoWrap()) {
                    float x0 = l.runs.isEmpty() ? 0f : l.runs.get(0).x;
                    for (int i = 1; i < l.runs.size(); ++i) {
                        TextRun r = l.runs.get(i);
                        if (r.x + r.width - x0 > l.width - gap) {
                            TextRun r0 = l.runs.get(i - 1);

                            if (r0.text.equalsIgnoreCase(" ") || r0.text.equalsIgnoreCase("\t")) {
                                l.width -= r0.width;
                            }
                            break;
                        }
                    }
                }
            }

            float x0 = l.runs.isEmpty() ? 0f : l.runs.get(0).x;
            float dx1 = x0 - rectF.getX();
            // dx1 is the space left of the line and dx2 the space right of it. Alignment 2 shifts
            // by dx2-dx1 and alignment 1 by half of it; with rect x 0, width 100, x0 10, width 50
            // and no gap, that is 30 and 15.
            float dx2 = rectF.getX() + rectF.getWidth() - (x0 + l.width + gap);
            int ind = 0;
            int tabIndex = 0;
            float nextTabW = l.tabWidths.isEmpty() ? 0f : l.tabWidths.get(0);
            float curTabX = l.runs.isEmpty() ? 0f : l.runs.get(0).x;
            for (TextRun r : l.runs) {
                ++ind;

                if (!nowrap && r.x + r.width > rectF.getWidth() + rectF.getX()) continue;
                if (textFormat.isRightToLeft() && !textFormat.isVertical()) {
                    // Right-to-left layout

                  if (r.tabbed) {
                        curTabX = r.x;
                        ++tabIndex;
                        if (l.tabWidths.size() > tabIndex) {
                            nextTabW += l.tabWidths.get(tabIndex);
                        }
                    }

                    // Right-to-left runs are mirrored from the right edge. With rect x 0, width
                    // 200, nextTabW 60, r.x 30, curTabX 10 and leading 2, x becomes 158.
                    r.x = rectF.getX() + rectF.getWidth() - nextTabW + r.x - curTabX - leading;

                    if (!nowrap && r.x + r.width > rectF.getWidth() + rectF.getX()) continue;

                    // Horizontal
                    if (textFormat.getAlignment() == 2) {
                        if (ind == 1 && r.tabbed) {
                            r.x = rectF.getX();
                        } else {
                            // The shift is subtracted because the line is mirrored.
                            r.x -= (dx2 - dx1);
                        }
                    } else if (textFormat.getAlignment() == 1) {
                        r.x -= (dx2 - dx1) / 2f;
                    }

                    // Vertical
                    if (textFormat.getLineAlignment() == 2) {
                        r.y += dy2 - dy1;
                    } else if (textFormat.getLineAlignment() == 1) {
                        r.y += (dy2 - dy1) / 2f;
                    }

                    // Empty runs, such as the seed run, still get moved but are never drawn.
                    if (r.text.length() == 0) continue;

                    if (ind == 1) {
                        curTabX = r.x;
                    }

                    if (!nowrap && !(r.x + r.width <= rectF.getWidth() + rectF.getX())) continue;

                    TextFormat tmp = (TextFormat) textFormat.deepClone();
                    tmp.setAlignment(0);
                    tmp.setLineAlignment(0);
                    tmp.setFormatFlags(tmp.getFormatFlags() & (~1));

                    PointF p = drawRightToLeftText(r.text, font, paint, r.x, r.y, maxDimension, r.height, tmp, draw);
                    // Positions are recorded only on a drawing pass; a measuring pass leaves
                    // positioned false.
                    if (draw) {
                        r.setPosition(p.getX(), p.getY());
                    }

                } else {
                    // Horizontal
                    if (textFormat.getAlignment() == 2) {
                        if (ind == 1 && r.tabbed) {
                            r.x = rectF.getX() + rectF.getWidth() -
                                    (l.width - (r.x - rectF.getX()) + gap);

                        } else {
                            r.x += (dx2 - dx1);
                        }
                    } else if (textFormat.getAlignment() == 1) {
                        r.x += (dx2 - dx1) / 2f;
                    }

                    // Vertical
                    if (textFormat.getLineAlignment() == 2) {
                        r.y += dy2 - dy1;
                    } else if (textFormat.getLineAlignment() == 1) {
                        r.y += (dy2 - dy1) / 2f;
                    }

                    if (r.tabbed) {
                        ++tabIndex;
                    }

                    if (r.text.length() == 0) continue;

                    if (!nowrap && !(r.x < rectF.getWidth() + rectF.getX())) continue;

                    TextFormat tmp = (TextFormat) textFormat.deepClone();
                    tmp.setAlignment(0);
                    tmp.setLineAlignment(0);

                    if (textFormat.isVertical()) {
                        // Vertical text swaps axes: the run's x offset becomes the y, and the line
                        // index sets the horizontal shift.
                        float shift = rectF.getHeight() + rectF.getX() - (r.y - rectF.getY()) + r.height * (2 * lines.indexOf(l) - lines.size());
                        PointF p = drawTextLayout(r.text,
                                font,
                                paint,
                                shift,
                                rectF.getY() + r.x - rectF.getX(),
                                r.height,
                                textFormat.isNoClip() ? maxDimension : (rectF.getWidth() + rectF.getX()) - r.x,
                                tmp, draw);
                        if (draw) {
                            r.setPosition(p.getX(), p.getY());
                        }
                    } else {
                        PointF p = drawTextLayout(r.text,
                                font,
                                paint,
                                r.x,
                                r.y,
                                (nowrap || !textFormat.isNoWrap()) ? maxDimension : (rectF.getWidth() + rectF.getX()) - r.x,
                                r.height,
                                tmp, draw);

                        if (draw) {
                            r.setPosition(p.getX(), p.getY());
                        }
                    }
                }
            }
        }
    }

    private Size measureText(final String text,
                             NoteFont font,
                             TextFormat textFormat) {
        float maxWidth = maxDimension;
        float maxHeight = maxDimension;

        if ((text != null) && !text.isEmpty()) {

            com.aspose.note.internal.fonts.TextLayouter layouter = new com.aspose.note.internal.fonts.TextLayouter(this, text, font,
                    getGraphics2().getFontRenderContext(),
                    textFormat, maxWidth, maxHeight);

            float width = 0;
            for (com.aspose.note.internal.fonts.LineLayout ll = layouter.nextLine(); ll != null; ll = layouter.nextLine()) {
                float off = ll.getTextLayout().getAdvance();
                width = off > width ? off : width;
            }

            float height = layouter.getHeight();
            // Vertical text swaps the measured width and height; the result is clamped to
            // maxDimension unless noClip is set.
            if (textFormat != null && textFormat.isVertical()) {
                // vertical text: width and height are swapped
                float tmp = height;
                height = width;
                width = tmp;
            }
            if (textFormat == null || !textFormat.isNoClip()) {
                if (width > maxWidth) width = maxWidth;
                if (height > maxHeight) height = maxHeight;
            }

            // The result is converted by the unit scale that quality2 selects.
            return new Size(
                    (float) (width / com.aspose.note.internal.math.FontMath.getUnitScales()[quality2]),
                    (float) (height / com.aspose.note.internal.math.FontMath.getUnitScales()[quality2]));
        }

        // Null or empty text measures as an empty size.
        return Size.EMPTY.copy();
    }

    private static boolean hasTabs(final String text, TextFormat textFormat) {
        if (textFormat == null || !text.contains("\t")) return false;
        float[] arr = textFormat.getTabStops(new float[]{0});
        // A single zero stop counts as no tab stops.
        if (arr.length == 0 || (arr.length == 1 && arr[0] == 0)) return false;
        return true;
    }

    private static void findNumbers(final String text,
                                    com.aspose.note.internal.Holder<List<String>> foundNumbers,
                                    com.aspose.note.internal.Holder<List<Integer>> positions) {
        // This captures an optional sign and at most one "," or "." fraction. For "x -12.5 y 3" it
        // finds "-12.5" at 2 and "3" at 10; the two lists stay parallel.
        Matcher matcher = Pattern.compile("((-|\\+:?)?[0-9]+((,|\\.:?)[0-9]+:?)?)", 235).matcher(text);
        matcher.reset();
        while (matcher.find()) {
            foundNumbers.value.add(matcher.group(1));
            positions.value.add(Integer.valueOf(matcher.start(1)));

        }
    }

    private String localizeDigits(String text, TextFormat textFormat, com.aspose.note.internal.Holder<NoteFont> font) {
        int lang = textFormat.getDigitSubstitutionLanguage();
        // Digits change only for a positive language with substitution method 2 or 3; otherwise
        // the text is returned unchanged.
        if (lang > 0 &&
                (textFormat.getDigitSubstitutionMethod() == 3 ||
                        textFormat.getDigitSubstitutionMethod() == 2)) {
            CultureInfo cultureInfo = new CultureInfo(lang);
            String input = text;
            // Cultures ending in "IN" are swapped for en-IN or mr-IN depending on the substitution
            // method.
            if (cultureInfo.getName().endsWith("IN")) {
                if (textFormat.getDigitSubstitutionMethod() == 2)
                    cultureInfo = new CultureInfo("en-IN");
                else
                    cultureInfo = new CultureInfo("mr-IN");
            }

            com.aspose.note.internal.Holder<List<String>> foundNumbers = new com.aspose.note.internal.Holder<List<String>>(new ArrayList<String>());
            com.aspose.note.internal.Holder<List<Integer>> positions = new com.aspose.note.internal.Holder<List<Integer>>(new ArrayList<Integer>());
            findNumbers(input, foundNumbers, positions);
            List<int[]> ranges = new ArrayList<int[]>();
            if (cultureInfo.getName().startsWith("ar")) {
                int start = 0;
                int k = 0;
                // Numbers separated only by whitespace are grouped into one index range, and a
                // range closes whenever other text lies between two numbers.
                for (int i = 0; i < positions.value.size() - 1; ++i) {
                    String extraContent = input.substring(positions.value.get(i) + foundNumbers.value.get(i).length(), positions.value.get(i + 1));
                    String[] parts = extraContent.split("[\\s]+");
                    if ((parts.length == 1 && parts[0].length() > 0) || (parts.length > 1)) {
                        ranges.add(new int[]{start, k});
                        start = i + 1;
                    }
                    k = i + 1;
                }
                ranges.add(new int[]{start, k});
                cultureInfo.getNumberFormat().setDigitLanguage(lang);
                for (int[] range : ranges) {
                    String ns = "";
                    // A range is rewritten in reverse order with the original gaps put back, so "1
                    // 2 3" becomes the native form of "3 2 1". With more than one number, a sign
                    // moves to the end.
                    for (int i = 0; i <= range[1] - range[0]; ++i) {
                        String v = foundNumbers.value.get(range[1] - i).replaceFirst("[\\.,]", cultureInfo.getNumberFormat().getDecimalSeparator());
                        for (int d = 0; d < 10; ++d) {
                            v = v.replaceAll(new Integer(d).toString(), cultureInfo.getNumberFormat().getNativeDigits()[d]);
                        }

                        if (range[1] > range[0] && (v.startsWith("+") || v.startsWith("-"))) {
                            v = v.substring(1) + v.charAt(0);
                        }
                        ns += v;
                        if (i < range[1] - range[0]) {
                            ns += input.substring(positions.value.get(range[1] - i - 1) + foundNumbers.value.get(range[1] - i - 1).length(), positions.value.get(range[1] - i));
                        }
                    }

                    // text right to left.
                    input = input.substring(0, positions.value.get(range[0])) + ns + input.substring(positions.value.get(range[1]) + foundNumbers.value.get(range[1]).length());

                }
            } else {
                for (int i = 0; i < foundNumbers.value.size(); ++i) {
                    String v = foundNumbers.value.get(i).replaceFirst("[\\.,]", cultureInfo.getNumberFormat().getDecimalSeparator());
                    for (int d = 0; d < 10; ++d) {
                        v = v.replaceAll(new Integer(d).toString(), cultureInfo.getNumberFormat().getNativeDigits()[d]);
                    }
                    // Positions come from the unmodified text, so each replacement must keep the
                    // number's length for later positions to stay correct.
                    input = input.substring(0, positions.value.get(i))
                            + v
                            + input.substring(positions.value.get(i) + foundNumbers.value.get(i).length());
                }
            }
            return input;
        }
        return text;
    }

    private static String stripCombiningDoubles(final String text) {
        String result = null;
        // Collapses repeated combining marks into a single one
        List<String> doubles = new ArrayList<String>();
        doubles.add("\u0483\u0483");
        doubles.add("\u0484\u0484");
        doubles.add("\u0485\u0485");
        doubles.add("\u0486\u0486");

        String cur = text;
        for (String s : doubles) {
            // The replacement repeats until the length stops changing, so a run of four equal
            // marks becomes two and then one.
            do {
                result = cur;
                cur = result.replaceAll(s, s.substring(1));
            } while (cur.length() != result.length());
        }
        return cur;
    }
}
