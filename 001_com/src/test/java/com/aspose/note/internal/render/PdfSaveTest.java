package com.aspose.note.internal.render;

import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.content.TextItem;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing2.Brush;
import com.aspose.note.internal.drawing2.LinearGradientBrush;
import com.aspose.note.internal.drawing2.SolidBrush;
import com.aspose.note.internal.fonts.FontCache;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.io.MemoryStream;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

/** Laid-out pages saved as PDF (ContentFilter through PdfRenderer) hold their text: pdftotext reads it back. */
class PdfSaveTest {

    /**
     * A 612x792 page in points (8.5x11 inches), with a 12 pt Arial line one inch from the left
     * edge.
     */
    private static Page page(String text, Brush fill) {
        Page page = new Page(612f, 792f);
        Font2 font = FontCache.getInstance().getFont("Arial", 12f, 0);
        page.add(new TextItem(font, fill, null, new PointF(72, 100), text, new LayoutSize(120, 14), 120));
        return page;
    }

    private static String pdfToText(byte[] pdf) throws Exception {
        File in = File.createTempFile("pdfsave", ".pdf");
        // The output name derives from the input, so the finally block can delete both.
        File out = new File(in.getPath() + ".txt");
        try {
            Files.write(in.toPath(), pdf);
            Process process;
            try {
                process = new ProcessBuilder("pdftotext", "-enc", "UTF-8", in.getPath(), out.getPath()).start();
            } catch (java.io.IOException e) {
                assumeTrue(false, "pdftotext (poppler-utils) is not installed");
                return null;
            }
            // A non-zero exit code means pdftotext could not read the PDF.
            assertEquals(0, process.waitFor(), "pdftotext rejects the PDF");
            return new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        } finally {
            in.delete();
            out.delete();
        }
    }

    @Test
    void eachPageHoldsItsTextInPageOrder() throws Exception {
        LinearGradientBrush gradient = new LinearGradientBrush(new RectF(72, 90, 120, 14), 0, false);
        gradient.setStartColor(Color2.fromArgb(255, 255, 0, 0));
        gradient.setEndColor(Color2.fromArgb(255, 0, 0, 255));

        MemoryStream stream = new MemoryStream();
        PdfRenderer renderer = new PdfRenderer(stream, new PdfRenderOptions());
        ContentFilter filter = new ContentFilter(renderer);
        filter.process(page("Meeting notes", new SolidBrush(Color2.BLACK)));
        // a non-solid fill is drawn as glyph outlines, with the text itself kept in the page
        filter.process(page("Action items", gradient));
        // The filter is flushed before the renderer's output is completed, so both pages are in
        // the stream before its bytes are taken.
        filter.flush();
        renderer.getOutput().complete();

        // getBuffer can be longer than the data, so it is cut to getLength. pdftotext ends each
        // page with a form feed.
        String[] pages = pdfToText(Arrays.copyOf(stream.getBuffer(), (int) stream.getLength())).split("\f");
        assertTrue(pages[0].contains("Meeting notes"), pages[0]);
        assertTrue(pages[1].contains("Action items"), pages[1]);
    }
}
