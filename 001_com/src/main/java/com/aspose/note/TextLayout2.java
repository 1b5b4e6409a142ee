/*
 * Breaks a string into lines, each stored as a `BoxSettings` run, by measuring one character at a
 * time with AWT font metrics against a width limit. While scanning, it remembers the line metrics
 * at the last place a break is allowed: whitespace, a hyphen, or a CJK character that still fits.
 * When the running width overflows, it records a run up to that place and resumes scanning just
 * after it. Each character's font comes from the first style whose run index lies beyond it.
 * `getBounds` then sums the runs' spacing for the height and takes the widest run.
 */
package com.aspose.note;

import com.aspose.note.internal.convert.CharacterHelper;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.font3.Renderer;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

class TextLayout2 {
    /**
     * Filled once in the constructor as a copy of the given collection; `getRuns` hands out a new
     * list, so callers cannot change it.
     */
    private final List<BoxSettings> runs;

    public TextLayout2(IGenericEnumerable<BoxSettings> collection) {
        runs = new List<BoxSettings>(collection);
    }

    public IGenericList<BoxSettings> getRuns() {
        return new List<BoxSettings>(runs);
    }

    public int getRunCount() {
        return runs.size();
    }

    public LayoutSize getBounds() {
        LayoutSize bbox = new LayoutSize();

        for (BoxSettings run : getRuns()) {
            // Height adds each run's line spacing and width takes the largest margin sum. Runs
            // with spacing 14 and 16 and margin sums 100 and 80 give 100 × 30.
            bbox.setHeight(bbox.getHeight() + run.getLineSpacing());
            bbox.setWidth(IntMath.max(bbox.getWidth(), run.getRightMargin() + run.getLeftMargin()));
        }

        return bbox;
    }

    public static TextLayout2 wrapText(String text, float maxLineWidth, TextStyle textStyle, IGenericList<TextStyle> textStyles, int alignment, float spacing) {
        // The limit is one below the maximum, and each run stores 1 + its measured width. A
        // maximum of 200 means lines are cut above 199.
        float lineWidth = maxLineWidth - 1.0f;
        List<BoxSettings> runs = new List<BoxSettings>();
        Bitmap bitmap = new Bitmap(1, 1);
        try {
            Renderer renderer = Renderer.fromImage(bitmap);
            try {
                renderer.setTextRenderingHint(3);

                // Null or empty text gives one run with zero width and an empty character range.
                // Its height comes from measuring a fixed sample string in the resolved font.
                if (StringHelper.isNullOrEmpty(text)) {
                    String fontName = textStyle.getFontName();
                    int fontSize = textStyle.getFontSize();
                    int fontStyle = textStyle.getFontStyle();
                    int originPosition = textStyle.getOriginPosition();
                    // The first style overrides the font name only if it is non-empty and the size
                    // only if it is positive. Its style and origin values are always taken.
                    if (textStyles.size() > 0) {
                        TextStyle textStyle1 = textStyles.get_Item(0);
                        if (!StringHelper.isNullOrEmpty(textStyle1.getFontName())) {
                            fontName = textStyle1.getFontName();
                        }
                        if (textStyle1.getFontSize() > 0) {
                            fontSize = textStyle1.getFontSize();
                        }
                        fontStyle = textStyle1.getFontStyle();
                        originPosition = textStyle1.getOriginPosition();
                    }
                    FontDescriptor fontDescriptor = new FontDescriptor(fontName, fontSize, fontStyle, originPosition);
                    LayoutSize stringSize = measureString(StringDecoder.decode(new byte[]{-24}), fontDescriptor).copy();
                    FontDescriptorMetrics fontMetrics = fontDescriptor.getMetrics();
                    runs.addItem(new BoxSettings(0.0f, stringSize.getHeight(), 0.0f, fontMetrics.getDescent(), 0, 0, fontMetrics.getLeading(), fontMetrics.getAscent()));
                    return new TextLayout2(runs);
                }

                float lineFullWidth = 0.0f;
                float lineHeight = 0.0f;
                float lineDescend = 0.0f;
                float lineAscend = 0.0f;
                float lineSpacing = 0.0f;
                float lineWidth2 = 0.0f;
                float lineHeight2 = 0.0f;
                float lineDescend2 = 0.0f;
                float lineAscend2 = 0.0f;
                float lineSpacing2 = 0.0f;
                int endOfLastCompleteWord = 0;
                boolean needToAddNewLine = false;
                int lineStart = 0;
                for (int i = 0; i < text.length(); i++) {
                    String fontName2 = textStyle.getFontName();
                    int fontSize2 = textStyle.getFontSize();
                    int fontStyle2 = textStyle.getFontStyle();
                    int originPosition2 = textStyle.getOriginPosition();
                    // The first style whose run index is greater than `i` applies. With run
                    // indexes 5 and 12, characters 0–4 use the first, 5–11 the second, and 12
                    // onward fall back to `textStyle`.
                    for (TextStyle textStyle2 : textStyles) {
                        if (i < textStyle2.getRunIndex()) {
                            if (!StringHelper.isNullOrEmpty(textStyle2.getFontName())) {
                                fontName2 = textStyle2.getFontName();
                            }
                            if (textStyle2.getFontSize() > 0) {
                                fontSize2 = textStyle2.getFontSize();
                            }
                            fontStyle2 = textStyle2.getFontStyle();
                            originPosition2 = textStyle2.getOriginPosition();
                            break;
                        }
                    }
                    FontDescriptor fontDescriptor2 = new FontDescriptor(fontName2, fontSize2, fontStyle2, originPosition2);
                    char symbol = text.charAt(i);
                    LayoutSize stringSize2 = measureString(CharacterHelper.toString(symbol), fontDescriptor2).copy();
                    // Remember the last position where the line may be broken
                    if (CharacterHelper.isWhiteSpace(symbol) || symbol == '-' || (fitsWidth(lineFullWidth + stringSize2.getWidth(), lineWidth) && isCjk(symbol))) {
                        // The snapshot is taken before this character's width is added, so a break
                        // here leaves the space or hyphen out of the line width. It is still
                        // inside the run's range, which ends at `endOfLastCompleteWord + 1`.
                        needToAddNewLine = true;
                        lineHeight2 = lineHeight;
                        lineDescend2 = lineDescend;
                        endOfLastCompleteWord = i;
                        lineWidth2 = lineFullWidth;
                        lineSpacing2 = lineSpacing;
                        lineAscend2 = lineAscend;
                    } else if (!needToAddNewLine && !fitsWidth(lineFullWidth + stringSize2.getWidth(), lineWidth)) {
                        lineHeight2 = lineHeight;
                        lineDescend2 = lineDescend;
                        endOfLastCompleteWord = i - 1;
                        lineWidth2 = lineFullWidth;
                        lineSpacing2 = lineSpacing;
                        lineAscend2 = lineAscend;
                    }
                    lineFullWidth += stringSize2.getWidth();
                    FontDescriptorMetrics fontMetrics2 = fontDescriptor2.getMetrics();
                    lineHeight = IntMath.max(lineHeight, stringSize2.getHeight());
                    lineDescend = IntMath.max(lineDescend, fontMetrics2.getDescent());
                    // Line spacing is the largest leading so far, but never less than the
                    // `spacing` argument.
                    float fontSpacing = IntMath.max(lineSpacing, fontMetrics2.getLeading());
                    lineSpacing = IntMath.max(fontSpacing, spacing);
                    lineAscend = IntMath.max(lineAscend, fontMetrics2.getAscent());
                    // Example with characters 10 wide and a limit of 25, text "ab cd": the space
                    // at `i` 2 takes the width to 30. A run of width 21 over characters 0–2 is
                    // emitted, scanning resumes at 'c', and the last run covers 3–4 with width 21.
                    if (!fitsWidth(lineFullWidth, lineWidth)) {
                        if (i == lineStart) {
                            // A character wider than the limit on its own stays alone on its line
                            endOfLastCompleteWord = i;
                            lineWidth2 = lineFullWidth;
                            lineHeight2 = lineHeight;
                            lineDescend2 = lineDescend;
                            lineSpacing2 = lineSpacing;
                            lineAscend2 = lineAscend;
                        }
                        needToAddNewLine = false;
                        lineFullWidth = 0.0f;
                        lineHeight = 0.0f;
                        lineDescend = 0.0f;
                        lineSpacing = 0.0f;
                        lineAscend = 0.0f;
                        // Continue scanning right after the break position
                        if (endOfLastCompleteWord != 0) {
                            i = endOfLastCompleteWord;
                        }
                        runs.addItem(new BoxSettings(1.0f + lineWidth2, lineHeight2, alignOffset(alignment, lineWidth, lineWidth2), lineDescend2, lineStart, endOfLastCompleteWord + 1, lineSpacing2, lineAscend2));
                        lineStart = i + 1;
                    }
                    // At the last character the snapshot takes the whole open line, so the closing
                    // run covers the rest of the text.
                    if (i == text.length() - 1) {
                        lineHeight2 = lineHeight;
                        lineDescend2 = lineDescend;
                        endOfLastCompleteWord = i;
                        lineWidth2 = lineFullWidth;
                        lineSpacing2 = lineSpacing;
                        lineAscend2 = lineAscend;
                    }
                }
                // The closing run is always added. When the limit is at `Float.MAX_VALUE`, the
                // line's own width stands in for the limit when working out alignment.
                runs.addItem(new BoxSettings(1.0f + lineWidth2, lineHeight2, alignOffset(alignment, lineWidth >= Float.MAX_VALUE ? lineFullWidth : lineWidth, lineWidth2), lineDescend2, lineStart, endOfLastCompleteWord + 1, lineSpacing2, lineAscend2));
                return new TextLayout2(runs);
            } finally {
                if (renderer != null) {
                    renderer.dispose();
                }
            }
        } finally {
            if (bitmap != null) {
                bitmap.dispose();
            }
        }
    }

    private static boolean fitsWidth(float lineWidth, float maxLineWidth) {
        // A limit of zero or less means no limit, so every width fits.
        if (maxLineWidth <= 0.0f) {
            return true;
        }
        return lineWidth <= maxLineWidth;
    }

    private static boolean isCjk(char character) {
        // Both bounds are excluded, so the characters 19968 and 40959 themselves are not counted.
        return character > 19968 && character < 40959;
    }

    public static LayoutSize measureString(String text, FontDescriptor font) {
        // Each call measures on a fresh 1×1 ARGB image's graphics.
        return measureWithGraphics(text, font, new BufferedImage(1, 1, 2).createGraphics());
    }

    public static LayoutSize measureWithGraphics(String str, FontDescriptor fontDescriptor, Graphics2D originalGraphics2D) {
        com.aspose.note.internal.font3.Font f = fontDescriptor.toFont();
        // The cast to int drops the fraction of the font size, so 10.5 is measured as 10.
        FontMetrics fontMetrics = originalGraphics2D.getFontMetrics(new Font(f.getFamily().getName(), f.getStyle(), (int) f.getSize()));
        Rectangle2D stringBounds = fontMetrics.getStringBounds(str, originalGraphics2D);
        return new LayoutSize((float) stringBounds.getWidth(), (float) stringBounds.getHeight());
    }

    private static float alignOffset(int alignment, float lineWidth, float availableWidth) {
        // 1 centres the line and 2 aligns it right; any other value aligns it left. With a limit
        // of 199 and a line width of 120, the offset is 39.5 for 1 and 79 for 2.
        switch (alignment) {
            case 1:
                return (lineWidth - availableWidth) * 0.5f;
            case 2:
                return lineWidth - availableWidth;
            default:
                return 0.0f;
        }
    }
}
