package com.aspose.note.internal.html;

import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.content.TextItem;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.fonts.FontCache;
import com.aspose.note.internal.imageproc.PointF;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** The HTML save of laid-out pages (HtmlSaver through the HTML writer). */
class HtmlSaveTest {

    /**
     * One run per line at x 72: the baselines start at 100 and step down by 30.
     */
    private static List<Page> page(String... lines) {
        Page page = new Page(612f, 792f);
        Font2 font = FontCache.getInstance().getFont("Arial", 12f, 0);
        float y = 100;
        for (String line : lines) {
            page.add(new TextItem(font, Color2.BLACK, Color2.EMPTY, new PointF(72, y), line, new LayoutSize(200, 14), 200));
            y += 30;
        }
        List<Page> pages = new ArrayList<Page>();
        pages.add(page);
        return pages;
    }

    @Test
    void pageTextIsWrittenEscapedWithItsStyleInTheElements() throws Exception {
        HtmlSaveOptions options = new HtmlSaveOptions();
        // Embedded CSS puts the style on the elements themselves (checked by the style attribute
        // below).
        options.setExportCss(ExportMode.EXPORT_EMBEDDED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        HtmlSaver.save(out, options, page("Meeting notes", "a < b & c"));
        String html = out.toString("UTF-8");
        assertTrue(html.contains("<!DOCTYPE html>"), html);
        assertTrue(html.contains("Meeting notes"), html);
        // Both '<' and '&' must be escaped in the text.
        assertTrue(html.contains("a &lt; b &amp; c"), html);
        assertTrue(html.contains("style=\"font-family:"), html);
    }

    @Test
    void styleSheetExportedAsStreamGoesToTheCallbackAndIsLinked() throws Exception {
        HtmlSaveOptions options = new HtmlSaveOptions();
        options.setExportCss(ExportMode.EXPORT_AS_STREAM);
        ByteArrayOutputStream css = new ByteArrayOutputStream();
        // The callback chooses both the stream and the id that the HTML links to. Output name
        // "style.css" therefore appears as "saved/style.css".
        options.setCssCallback(target -> {
            target.setStream(css);
            target.setOutputId("saved/" + target.getOutputName());
        });
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        HtmlSaver.save(out, options, page("Agenda"));
        String html = out.toString("UTF-8");
        String rules = css.toString(StandardCharsets.UTF_8.name());
        assertTrue(html.contains("href=\"saved/style.css\""), html);
        assertTrue(html.contains("class=\"stl_"), html);
        // The same stl_ class prefix must appear in the HTML and in the rules.
        assertTrue(rules.contains(".stl_") && rules.contains("font-size:12pt"), rules);
        assertTrue(html.contains("Agenda"), html);
    }
}
