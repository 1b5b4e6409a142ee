package com.aspose.note;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdfparser.PDFStreamParser;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintService;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.AttributeSet;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The save, print and page-splitting jobs of a document built in code (evaluation mode: every
 * output page carries the evaluation notice).
 */
class NoteSaveJobsTest {

    /**
     * A new folder for each test holds the picture files and the HTML outputs.
     */
    @TempDir
    File dir;

    private static RichText text(String s) {
        RichText rt = new RichText();
        rt.setText(s);
        return rt;
    }

    private static OutlineElement element(IOutlineElementChildNode child) {
        OutlineElement e = new OutlineElement();
        e.appendChildLast(child);
        return e;
    }

    /**
     * The file name carries the height, so pictures of different heights in one folder don't
     * overwrite each other.
     */
    private static Image picture(Document doc, File dir, int height, Color color) throws IOException {
        BufferedImage bi = new BufferedImage(40, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = bi.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 40, height);
        g.dispose();
        File file = new File(dir, "picture" + height + ".png");
        ImageIO.write(bi, "png", file);
        return new Image(doc, file.getPath());
    }

    private static Page page(String title) {
        Page page = new Page();
        Title t = new Title();
        t.setTitleText(text(title));
        page.setTitle(t);
        return page;
    }

    /** Page 1: title, two paragraphs, a 2x2 table and a red picture 30pt high; page 2: a title and lines. */
    private Document twoPages(int lines) throws IOException {
        Document doc = new Document();
        Page first = page("Meeting notes");
        Outline outline = new Outline();
        // These offsets, 40 down and 20 in, are what the pixel checks of the PNG test count from.
        outline.setVerticalOffset(40);
        outline.setHorizontalOffset(20);
        outline.appendChildLast(element(text("First paragraph")));
        outline.appendChildLast(element(text("Second paragraph")));
        Table table = new Table();
        table.setBordersVisible(true);
        for (int c = 0; c < 2; c++) {
            TableColumn column = new TableColumn();
            column.setWidth(80);
            table.getColumns().addItem(column);
        }
        for (int r = 0; r < 2; r++) {
            TableRow row = new TableRow();
            for (int c = 0; c < 2; c++) {
                TableCell cell = new TableCell();
                cell.appendChildLast(element(text("Cell" + r + c)));
                row.appendChildLast(cell);
            }
            table.appendChildLast(row);
        }
        outline.appendChildLast(element(table));
        outline.appendChildLast(element(picture(doc, dir, 30, Color.RED)));
        outline.appendChildLast(element(text("After picture")));
        first.appendChildLast(outline);
        doc.appendChildLast(first);

        Page second = page("Action items");
        Outline list = new Outline();
        list.setVerticalOffset(40);
        for (int i = 0; i < lines; i++) {
            list.appendChildLast(element(text("Item line " + i)));
        }
        second.appendChildLast(list);
        doc.appendChildLast(second);
        return doc;
    }

    private static byte[] save(Document doc, SaveOptions options) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        doc.save(out, options);
        return out.toByteArray();
    }

    /** The text of each PDF page, read in position order. */
    private static List<String> pdfPages(byte[] pdf) throws IOException {
        List<String> pages = new ArrayList<String>();
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            PDFTextStripper stripper = new PDFTextStripper();
            // Position order makes the text follow the page layout instead of the order it was
            // written into the PDF.
            stripper.setSortByPosition(true);
            for (int i = 1; i <= doc.getNumberOfPages(); i++) {
                stripper.setStartPage(i);
                stripper.setEndPage(i);
                pages.add(stripper.getText(doc));
            }
        }
        return pages;
    }

    private static int pdfImageCount(byte[] pdf, int pageIndex) throws IOException {
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            // the images the page draws (its resources may name images that other pages draw)
            int count = 0;
            PDPage page = doc.getPage(pageIndex);
            List<Object> tokens = new PDFStreamParser(page).parse();
            // Starts at 1 because the image name is the operand just before each Do operator.
            for (int i = 1; i < tokens.size(); i++) {
                if (tokens.get(i) instanceof Operator && "Do".equals(((Operator) tokens.get(i)).getName())
                        && page.getResources().isImageXObject((COSName) tokens.get(i - 1))) {
                    count++;
                }
            }
            return count;
        }
    }

    /**
     * Each part is searched for after the start of the previous match, so a repeated part needs a
     * separate occurrence; a missing part gives -1 and fails.
     */
    private static void assertInOrder(String text, String... parts) {
        int at = -1;
        for (String part : parts) {
            int next = text.indexOf(part, at + 1);
            assertTrue(next > at, "'" + part + "' out of order in: " + text);
            at = next;
        }
    }

    private static List<BufferedImage> decode(byte[] data) throws IOException {
        List<BufferedImage> images = new ArrayList<BufferedImage>();
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
            ImageReader reader = ImageIO.getImageReaders(in).next();
            reader.setInput(in);
            // getNumImages(true) counts every frame, so a TIFF returns one image per page.
            for (int i = 0; i < reader.getNumImages(true); i++) {
                images.add(reader.read(i));
            }
            reader.dispose();
        }
        return images;
    }

    private static boolean hasInk(BufferedImage image, int x0, int y0, int x1, int y1) {
        for (int y = y0; y < Math.min(y1, image.getHeight()); y++) {
            for (int x = x0; x < Math.min(x1, image.getWidth()); x++) {
                Color c = new Color(image.getRGB(x, y));
                // The channel sum below 300 of 765 counts dark pixels only; white and light grey
                // do not.
                if (c.getRed() + c.getGreen() + c.getBlue() < 300) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    void pdfHoldsEachPageContentInReadingOrder() throws Exception {
        byte[] pdf = save(twoPages(3), new PdfSaveOptions());
        List<String> pages = pdfPages(pdf);
        assertEquals(2, pages.size());
        assertInOrder(pages.get(0), "Evaluation Only", "Meeting notes", "First paragraph", "Second paragraph",
                "Cell00", "Cell01", "Cell10", "Cell11", "After picture");
        assertInOrder(pages.get(1), "Evaluation Only", "Action items", "Item line 0", "Item line 2");
        assertEquals(1, pdfImageCount(pdf, 0));
    }

    @Test
    void pngShowsEveryPageContentOneBelowTheOther() throws Exception {
        // The PNG holds all pages in one image, page 2 below page 1.
        BufferedImage png = decode(save(twoPages(3), new ImageSaveOptions(SaveFormat.Png))).get(0);
        // the picture, 30pt high at 20pt from the left, follows the text and the table at 96 dpi
        int red = 0;
        int firstRedRow = -1;
        for (int y = 0; y < png.getHeight(); y++) {
            // Column 30 px lies inside the picture, which starts at 20pt, about 26.7 px at 96 dpi.
            if (png.getRGB(30, y) == Color.RED.getRGB()) {
                red++;
                firstRedRow = firstRedRow < 0 ? y : firstRedRow;
            }
        }
        // The 30pt height at 96 dpi is 30 × 96 / 72 = 40 pixel rows.
        assertEquals(40, red, "picture rows");
        assertTrue(firstRedRow > 100, "the picture is below the paragraphs and the table: " + firstRedRow);
        // page 2 is drawn below page 1: its lines are under the picture, not over page 1
        int page1Bottom = firstRedRow + 60;
        assertTrue(png.getHeight() > page1Bottom + 80, "height " + png.getHeight());
        assertTrue(hasInk(png, 0, page1Bottom + 40, 200, png.getHeight()), "page 2 text");
        // From x 300 to 790 px and y 80 px down to the picture, page 1 must show no dark pixels.
        assertTrue(!hasInk(png, 300, 80, 790, firstRedRow), "nothing right of the content on page 1");
        // "First paragraph" stands on its baseline at 40pt + ascent (63px): its capitals begin near 55px
        int firstInk = 40;
        // Scans downward from row 40 until a row between x 27 and 120 px shows ink.
        while (!hasInk(png, 27, firstInk, 120, firstInk + 1)) {
            firstInk++;
        }
        assertEquals(55, firstInk, 2);
    }

    @Test
    void everyImageFormatDecodesAndFollowsTheImageOptions() throws Exception {
        Document doc = twoPages(3);
        BufferedImage png = decode(save(doc, new ImageSaveOptions(SaveFormat.Png))).get(0);
        // JPEG, BMP and GIF must give the same size as the PNG.
        for (int format : new int[]{SaveFormat.Jpeg, SaveFormat.Bmp, SaveFormat.Gif}) {
            BufferedImage image = decode(save(doc, new ImageSaveOptions(format))).get(0);
            assertEquals(png.getWidth(), image.getWidth(), "format " + format);
            assertEquals(png.getHeight(), image.getHeight(), "format " + format);
        }
        // TIFF holds one frame per page, whose heights add up to the merged image's
        List<BufferedImage> frames = decode(save(doc, new ImageSaveOptions(SaveFormat.Tiff)));
        assertEquals(2, frames.size());
        // The tolerance of 3 px allows for rounding in each frame's height.
        assertEquals(png.getHeight(), frames.get(0).getHeight() + frames.get(1).getHeight(), 3);

        ImageSaveOptions second = new ImageSaveOptions(SaveFormat.Png);
        second.setPageIndex(1);
        second.setPageCount(1);
        second.setResolution(192);
        BufferedImage page2 = decode(save(doc, second)).get(0);
        // 192 dpi is twice 96, so width and height double, give or take 2 px of rounding.
        assertEquals(2 * png.getWidth(), page2.getWidth(), 2);
        assertEquals(2 * frames.get(1).getHeight(), page2.getHeight(), 2);
    }

    @Test
    void htmlHoldsTheTextsWithItsResourcesEmbeddedOrBeside() throws Exception {
        Document doc = twoPages(2);
        HtmlSaveOptions embedded = new HtmlSaveOptions();
        embedded.setExportCss(ResourceExportType.ExportEmbedded);
        embedded.setExportImages(ResourceExportType.ExportEmbedded);
        String html = new String(save(doc, embedded), StandardCharsets.UTF_8);
        // Embedded resources put the picture inline as base64; each page ends with its own
        // evaluation notice.
        assertInOrder(html, "Meeting notes", "First paragraph", "Cell00", "Cell11", "<img src=\"data:image/png;base64,",
                "After picture", "Evaluation Only", "Action items", "Item line 1", "Evaluation Only");
        // the lines of one paragraph stay apart as words
        assertTrue(html.replaceAll("<[^>]*>", "").contains("Item line 0 Item line 1"), html);

        File file = new File(dir, "notes.html");
        HtmlSaveOptions beside = new HtmlSaveOptions();
        beside.setExportFonts(ResourceExportType.ExportAsStream);
        doc.save(file.getPath(), beside);
        String linked = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The resource folder is named after the file, notes.html giving notes_files.
        assertTrue(linked.contains("href=\"notes_files/style.css\""), linked);
        assertTrue(linked.contains("src=\"notes_files/image1.png\""), linked);
        assertTrue(new File(dir, "notes_files/image1.png").length() > 0);
        // the fonts of the runs are files beside the style sheet, which declares them
        String css = new String(Files.readAllBytes(new File(dir, "notes_files/style.css").toPath()), StandardCharsets.UTF_8);
        // Captures the url of the first @font-face rule; over 1000 bytes shows a real font file
        // was written.
        java.util.regex.Matcher face = java.util.regex.Pattern.compile("@font-face\\{font-family:'[^']+';src:url\\('([^']+)'\\)").matcher(css);
        assertTrue(face.find(), css);
        assertTrue(new File(dir, "notes_files/" + face.group(1)).length() > 1000, face.group(1));
        // with the style sheet in the document, its font rules point from the document to the files
        File inline = new File(dir, "inline.html");
        beside.setExportCss(ResourceExportType.ExportEmbedded);
        doc.save(inline.getPath(), beside);
        // Here the url already includes the folder, so it is resolved against dir alone.
        face = face.pattern().matcher(new String(Files.readAllBytes(inline.toPath()), StandardCharsets.UTF_8));
        assertTrue(face.find());
        assertTrue(new File(dir, face.group(1)).length() > 1000, face.group(1));
    }

    @Test
    void htmlKeepsTheParagraphOrderWhenTheFirstHasATag() throws Exception {
        Document doc = new Document();
        Page page = new Page();
        Outline outline = new Outline();
        RichText first = text("FIRST");
        first.getTags().add(NoteCheckBox.createYellowStarCheckBox("star"));
        outline.appendChildLast(element(first));
        outline.appendChildLast(element(text("SECOND")));
        outline.appendChildLast(element(text("THIRD")));
        page.appendChildLast(outline);
        doc.appendChildLast(page);
        File file = new File(dir, "tagged.html");
        doc.save(file.getPath(), SaveFormat.Html);
        assertInOrder(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), "FIRST", "SECOND", "THIRD");
    }

    /** Prints through a PostScript stream service, the one print service there is without a device. */
    @Test
    void printRendersEveryLaidOutPageAndHonoursThePageRange() throws Exception {
        final ByteArrayOutputStream postScript = new ByteArrayOutputStream();
        // The first PostScript stream factory writes printed pages into postScript, whose text is
        // then checked.
        final StreamPrintService service = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
                DocFlavor.SERVICE_FORMATTED.PRINTABLE, "application/postscript")[0].getPrintService(postScript);
        // Registered so that the document's print calls find this service as the default.
        PrintServiceLookup.registerServiceProvider(new PrintServiceLookup() {
            public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
                return new PrintService[]{service};
            }

            public PrintService[] getPrintServices() {
                return new PrintService[]{service};
            }

            public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
                return new MultiDocPrintService[0];
            }

            public PrintService getDefaultPrintService() {
                return service;
            }
        });
        Document doc = twoPages(90);
        PrintOptions options = new PrintOptions();
        options.setDocumentName("notes");
        doc.print(options);
        // page 1, then the 90 lines of page 2 over two printed pages
        assertEquals(3, count(postScript.toString("ISO-8859-1"), "showpage"));
        assertTrue(postScript.toString("ISO-8859-1").contains("image"));

        postScript.reset();
        DocumentPrintAttributeSet range = new DocumentPrintAttributeSet();
        range.setPrintRange(2, 2);
        doc.print(range);
        // Page 2 alone still prints two sheets, since its 90 lines fill two printed pages.
        assertEquals(2, count(postScript.toString("ISO-8859-1"), "showpage"));
    }

    private static int count(String text, String word) {
        int n = 0;
        // Counts every occurrence, searching again one character after each match.
        for (int at = text.indexOf(word); at >= 0; at = text.indexOf(word, at + 1)) {
            n++;
        }
        return n;
    }

    @Test
    void longContentSplitsOverPdfPagesAndLayoutChangesAreDetected() throws Exception {
        Document doc = twoPages(150);
        // With automatic detection off, the font change below reaches the layout only through
        // detectLayoutChanges.
        doc.setAutomaticLayoutChangesDetectionEnabled(false);
        List<String> pages = pdfPages(save(doc, new PdfSaveOptions()));
        assertTrue(pages.size() >= 3, "pages " + pages.size());
        StringBuilder all = new StringBuilder();
        for (String page : pages) {
            assertTrue(page.contains("Evaluation Only"), page);
            all.append(page);
        }
        for (int i = 0; i < 150; i++) {
            assertEquals(1, count(all.toString(), "Item line " + i + "\n"), "line " + i);
        }

        // a larger font on page 1, taken into the layout by detectLayoutChanges
        RichText first = doc.getFirstChild().getTitle().getTitleText();
        first.getParagraphStyle().setFontSize(40);
        doc.detectLayoutChanges();
        try (PDDocument pdf = Loader.loadPDF(save(doc, new PdfSaveOptions()))) {
            final float[] size = new float[1];
            PDFTextStripper stripper = new PDFTextStripper() {
                @Override
                protected void writeString(String text, List<TextPosition> positions) {
                    if (text.contains("Meeting")) {
                        size[0] = positions.get(0).getFontSizeInPt();
                    }
                }
            };
            // Only page 1 is read, where the enlarged title is.
            stripper.setEndPage(1);
            stripper.getText(pdf);
            assertEquals(40f, size[0], 0.5f);
        }
    }

    /** 70 lines, then a blue picture that reaches over the end of the first PDF page, then a line. */
    private Document pictureOverPageEnd(int pictureHeight) throws IOException {
        Document doc = new Document();
        Page page = new Page();
        Outline outline = new Outline();
        outline.setVerticalOffset(20);
        for (int i = 0; i < 70; i++) {
            outline.appendChildLast(element(text("Line " + i)));
        }
        outline.appendChildLast(element(picture(doc, dir, pictureHeight, Color.BLUE)));
        outline.appendChildLast(element(text("After picture")));
        page.appendChildLast(outline);
        doc.appendChildLast(page);
        return doc;
    }

    private int[] imagesPerPage(Document doc, PageSplittingAlgorithm algorithm) throws IOException {
        PdfSaveOptions options = new PdfSaveOptions();
        options.setPageSplittingAlgorithm(algorithm);
        byte[] pdf = save(doc, options);
        List<String> pages = pdfPages(pdf);
        // The line after the picture must reach the last page whatever the algorithm does with the
        // picture.
        assertTrue(pages.get(pages.size() - 1).contains("After picture"), pages.toString());
        int[] counts = new int[pages.size()];
        for (int i = 0; i < counts.length; i++) {
            counts[i] = pdfImageCount(pdf, i);
        }
        return counts;
    }

    @Test
    void splittingAlgorithmsMoveCutOrRepeatAnObjectOverThePageEnd() throws Exception {
        Document doc = pictureOverPageEnd(150);
        // Keeping the picture solid moves it whole to page 2, leaving none on page 1.
        assertArrayEquals(new int[]{0, 1}, imagesPerPage(doc, new KeepSolidObjectsAlgorithm()));
        // Splitting draws part of the picture on each page.
        assertArrayEquals(new int[]{1, 1}, imagesPerPage(doc, new AlwaysSplitObjectsAlgorithm()));
        // Keeps part on page 1 and repeats the picture on page 2.
        assertArrayEquals(new int[]{1, 1}, imagesPerPage(doc, new KeepPartAndCloneSolidObjectToNextPageAlgorithm()));
        // above the height limit a solid object is cut; its rest and what follows share the next page
        assertArrayEquals(new int[]{1, 1}, imagesPerPage(doc, new KeepSolidObjectsAlgorithm(100)));
        // A 500-high picture is cut even with the default height limit.
        assertArrayEquals(new int[]{1, 1}, imagesPerPage(pictureOverPageEnd(500), new KeepSolidObjectsAlgorithm()));
    }

    /** A line moved to the next page starts at that page's top margin, as the first line of page 1 does. */
    @Test
    void aLineMovedToTheNextPageStartsAtItsTopMargin() throws Exception {
        Document doc = new Document();
        Page page = new Page();
        Outline outline = new Outline();
        for (int i = 0; i < 120; i++) {
            outline.appendChildLast(element(text("Line " + i)));
        }
        page.appendChildLast(outline);
        doc.appendChildLast(page);
        try (PDDocument pdf = Loader.loadPDF(save(doc, new PdfSaveOptions()))) {
            assertTrue(pdf.getNumberOfPages() > 1);
            // The first line of page 2 must sit at the same height as the first line of page 1,
            // within 0.5.
            assertEquals(firstLineBaseline(pdf, 1), firstLineBaseline(pdf, 2), 0.5f);
        }
    }

    private static float firstLineBaseline(PDDocument pdf, int page) throws IOException {
        // -1 means no line found yet, so only the first text starting with "Line" on the page sets
        // the value.
        final float[] baseline = {-1};
        PDFTextStripper stripper = new PDFTextStripper() {
            @Override
            protected void writeString(String text, List<TextPosition> positions) {
                if (baseline[0] < 0 && text.startsWith("Line")) {
                    baseline[0] = positions.get(0).getYDirAdj();
                }
            }
        };
        stripper.setStartPage(page);
        stripper.setEndPage(page);
        stripper.getText(pdf);
        return baseline[0];
    }
}
