package com.aspose.note.internal.fixed2float;

import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.content.Paragraph;
import com.aspose.note.internal.content.Picture;
import com.aspose.note.internal.content.TextItem;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.fonts.FontCache;
import com.aspose.note.internal.fonts2.FontFile;
import com.aspose.note.internal.imageproc.PointF;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The fixed-to-flow conversion of laid-out pages (the HTML save's text path). */
class FixedToFloatConverterTest {
    /**
     * Top edges below are checked as baseline minus this font's ascent, so they hold whatever face
     * the cache returns.
     */
    private static final Font2 FONT = FontCache.getInstance().getFont("Arial", 12f, 0);

    /**
     * A run is placed by its left x and baseline; its height is always 14.
     */
    private static TextItem text(String value, float x, float baseline, float width) {
        return new TextItem(FONT, Color2.BLACK, Color2.EMPTY, new PointF(x, baseline), value, new LayoutSize(width, 14), width);
    }

    /** A letter page: a heading, then a 2x2 table laid out in its own frame placed at (72, 300). */
    private static Page page(String heading) {
        Page page = new Page(612f, 792f);
        page.add(text(heading, 72, 100, 60));
        Paragraph table = new Paragraph();
        // Pure translation by (72, 300). "Qty" at frame x 200 lands at page x 272, and its
        // baseline 14 lands at 314.
        table.setTransform(new Matrix(1, 0, 0, 1, 72, 300));
        table.add(text("Name", 0, 14, 40));
        table.add(text("Qty", 200, 14, 20));
        table.add(text("Apples", 0, 34, 40));
        table.add(text("3", 200, 34, 8));
        page.add(table);
        return page;
    }

    @Test
    void textAndTableRunsArePlacedOnThePageInPageCoordinates() {
        List<RectF> boxes = new ArrayList<RectF>();
        List<float[]> pages = new ArrayList<float[]>();
        new PageTextExtractor(new TextSink() {
            public void startLine(float width, float height) { pages.add(new float[] {width, height}); }
            public void finishLine() { }
            public void setFont(FontFile font, float size, int style, String name) { }
            public void beginGroup() { }
            public void writeLabel(String name) { }
            public void endGroup() { }
            public void drawText(RectF box, Color2 color, String value) { boxes.add(box); }
            public void drawObject(Picture picture, String name) { }
        }).process(Arrays.asList(page("Report")));

        assertEquals(1, pages.size());
        assertEquals(612f, pages.get(0)[0]);
        assertEquals(792f, pages.get(0)[1]);
        // Five runs: the heading, then the four cells in the order they were added.
        assertEquals(5, boxes.size());
        float ascent = FONT.getAscent();
        assertEquals(72f, boxes.get(0).getLeft(), 0.01f);
        // Top = baseline - ascent: 100 - ascent for the heading.
        assertEquals(100f - ascent, boxes.get(0).getTop(), 0.01f);
        // The table's cells are moved by its frame: "Qty" of the first row, "3" of the second.
        assertEquals(272f, boxes.get(2).getLeft(), 0.01f);
        assertEquals(314f - ascent, boxes.get(2).getTop(), 0.01f);
        // "3" spans 200..208 in its frame, so its right edge on the page is 208 + 72 = 280.
        assertEquals(280f, boxes.get(4).getRight(), 0.01f);
        assertEquals(334f - ascent, boxes.get(4).getTop(), 0.01f);
        // After the frame offset, every box must still lie inside the 612 x 792 page.
        for (RectF box : boxes) {
            assertTrue(box.getLeft() >= 0 && box.getRight() <= 612 && box.getTop() >= 0 && box.getBottom() <= 792, box.toString());
        }
    }

    @Test
    void rowsBecomeLinesAndPageNumbersChooseThePages() {
        List<String> events = new ArrayList<String>();
        TextRenderer renderer = new TextRenderer() {
            public void moveTo(float width, float height) { events.add("page " + width + "x" + height); }
            public void endPage() { }
            public void beginLine(float baseline, float width, float height) { events.add("line " + width); }
            public void endLine() { }
            public void beginWord() { }
            // Gaps between words must never move backwards.
            public void advance(float distance) { assertTrue(distance >= 0, "advance " + distance); }
            public void showText(FontFile font, String name, float size, int style, Color2 color, float offset, String value) {
                events.add(value);
            }
            public void showWords(FontFile font, String name, float size, int style, Color2 color, String value, String className) { }
            public void showObject(float x, float y, Picture picture, String name) { }
        };
        ConversionOptions options = new ConversionOptions();
        // Numbers are 1-based: 2 selects the page headed "Second".
        options.setPageNumbers(Arrays.asList(2));
        new FixedToFloatConverter().convert(Arrays.asList(page("First"), page("Second")), renderer, options);

        // The second page only; each table row is one line as wide as the row (72..292).
        assertEquals(Arrays.asList("page 612.0x792.0", "line 60.0", "Second", "line 220.0", "Name", " Qty",
                "line 208.0", "Apples", " 3"), events);

        // The last word of a page is written once, also when a page without text follows.
        events.clear();
        // Without options every page is converted. The trailing page has no text, and the last
        // word must still be emitted exactly once.
        new FixedToFloatConverter().convert(Arrays.asList(page("First"), new Page(612f, 792f)), renderer);
        assertEquals(1, Collections.frequency(events, " 3"), events.toString());
    }
}
