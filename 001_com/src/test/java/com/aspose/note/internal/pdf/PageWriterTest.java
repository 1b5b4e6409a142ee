/*
 * Writes single-element PDF pages into memory and searches the output text for the expected
 * operators. One test strokes a dashed line with a round start cap and checks the dash array. The
 * other gives a translated group a link effect and checks the link rectangle in page space.
 */
package com.aspose.note.internal.pdf;

import com.aspose.note.internal.drawing.BrushPaint;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing.PatternPaint;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.geometry2.GroupNode;
import com.aspose.note.internal.geometry2.PathGroup;
import com.aspose.note.internal.geometry2.StyleKey;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.io.MemoryStream;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** What a page writes for paths and decorated groups, read back from the PDF it makes. */
class PageWriterTest {

    private static String text(MemoryStream stream) {
        // Only the first getLength bytes of the backing buffer hold output; the buffer can be
        // larger.
        return new String(Arrays.copyOf(stream.getBuffer(), (int) stream.getLength()), StandardCharsets.ISO_8859_1);
    }

    @Test
    void roundCapDashesKeepTheirGaps() {
        PdfOptions options = new PdfOptions();
        // Compression is set to 0 so that the page operators can be searched as plain text.
        options.setTextCompression(0);
        MemoryStream stream = new MemoryStream();
        PdfWriter writer = new PdfWriter(stream, options);
        writer.beginPage(612, 792);
        BrushPaint pen = new BrushPaint(new PatternPaint(Color2.BLACK), 2);
        pen.setDashStyle(1);
        pen.setStartCap(2);
        PathGroup line = PathGroup.fromLine(new PointF(10, 10), new PointF(200, 10));
        line.setBrush(pen);
        // The path is painted and then ended, both before endPage.
        writer.getCurrentPage().paintPath(line);
        writer.getCurrentPage().endPath(line);
        writer.endPage();
        writer.close();

        // dash 3 and gap 1 at width 2, each dash shortened by the width its round caps add
        String pdf = text(stream);
        // Dash 3 and gap 1 times width 2 give 6 and 2, and the round caps take 2 from each dash
        // and add it to the gap, giving [4 4].
        assertTrue(pdf.contains("[4 4] 0 d"), pdf);
    }

    @Test
    void linkOfATransformedGroupCoversTheTransformedArea() {
        MemoryStream stream = new MemoryStream();
        PdfWriter writer = new PdfWriter(stream, new PdfOptions());
        writer.beginPage(612, 792);
        GroupNode group = new GroupNode();
        group.setTransform(new Matrix(1, 0, 0, 1, 100, 50));
        group.setEffect(new StyleKey(new RectF(0, 0, 10, 10), "http://example.com/"));
        writer.getCurrentPage().drawText(group);
        writer.getCurrentPage().drawImage(group);
        writer.endPage();
        writer.close();

        String pdf = text(stream);
        // The translation (100, 50) moves the 10x10 box to x 100..110, y 50..60; flipping y on the
        // 792-high page gives 792 - 60 = 732 and 792 - 50 = 742.
        assertTrue(pdf.contains("/Rect [100 732 110 742]"), pdf);
    }
}
