/*
 * Renders laid-out text pages as XHTML by turning TextRenderer callbacks into markup through an
 * HtmlMarkupBuilder. The constructor creates an HtmlFileExporter for the input path and a
 * StyleManager fed from the exporter's output. It also creates a text writer over either the
 * options' stream or a stream the exporter opens for the file name. Callers open each page with
 * moveTo and close it with endPage, with beginLine/endLine and the show calls inside; the first
 * moveTo also writes the doctype and head. finish or dispose closes the remaining open elements
 * and releases the writer and the styles.
 */
package com.aspose.note.internal.htmlexport;

import com.aspose.note.internal.system.Disposable;
import com.aspose.note.internal.lang.Finalizer;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.io.Paths;
import com.aspose.note.internal.css.FontStyle;
import com.aspose.note.internal.css.FontWeight;
import com.aspose.note.internal.css.StyleManager;
import com.aspose.note.internal.css.TextDecoration;
import com.aspose.note.internal.content.Picture;
import com.aspose.note.internal.content.ProgressCallback;
import com.aspose.note.internal.content.ProgressEvent;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.fonts2.FontFile;
import com.aspose.note.internal.fixed2float.TextRenderer;
import com.aspose.note.internal.html.ExportOutput;
import com.aspose.note.internal.html.HtmlFileExporter;
import com.aspose.note.internal.html.HtmlHeadingNode;
import com.aspose.note.internal.html.HtmlImageNode;
import com.aspose.note.internal.htmltext.HtmlFormat;
import com.aspose.note.internal.htmltext.HtmlMarkupBuilder;
import com.aspose.note.internal.htmltext.HtmlTextWriter;
import com.aspose.note.internal.htmltext.TextEncoder;

import com.aspose.note.internal.streams.AutoFlushWriter;

import java.io.FileNotFoundException;
import java.io.IOException;

public class HtmlPageRenderer implements Disposable, TextRenderer {
    static final String DOCTYPE_SYSTEM_ID = "http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd";
    static final String DOCTYPE_PUBLIC_ID = "-//W3C//DTD XHTML 1.0 Transitional//EN";
    static final String XHTML_NAMESPACE = "http://www.w3.org/1999/xhtml";
    /**
     * Counts moveTo calls and is the page number in progress reports, so the first page is 1.
     */
    private int pageIndex = 0;
    private StyleManager styleManager;
    private final String fileName;
    private final TextEncoder textEncoder;
    private final HtmlMarkupBuilder markupBuilder;
    private HtmlTextWriter xmlWriter;
    private final HtmlFileExporter htmlDocument;
    private final String styleSheetPath;
    /**
     * Stays true until the first moveTo writes the prologue and head.
     */
    private boolean headerPending;
    private ProgressCallback progressCallback;

    public HtmlPageRenderer(HtmlExportOptions settings) throws FileNotFoundException {
        this(settings, null);
    }

    public HtmlPageRenderer(HtmlExportOptions settings, ProgressCallback progressCallback) throws FileNotFoundException {
        // Only the file-name part of the input path; it names the stream requested from the
        // exporter when the options carry no stream.
        this.fileName = Paths.getFileName(settings.getInputPath());
        this.styleSheetPath = settings.getStyleSheetPath();
        this.textEncoder = new TextEncoder();
        this.progressCallback = progressCallback;
        this.htmlDocument = new HtmlFileExporter(settings.getInputPath(), false);
        ExportOutput exportOutput = new ExportOutput();
        exportOutput.setStyleSheetName("style.css");
        // The exporter visits this object, which then supplies the output directory, resource
        // folder and font files read on the next lines.
        this.htmlDocument.visit(exportOutput);
        this.styleManager = new StyleManager(exportOutput.getOutputDirectory(), settings.getLayoutSettings(), exportOutput.getResourceFolder());
        this.styleManager.attach(exportOutput.getFontFiles());
        // A null stream, as from the File-based options constructor, makes the exporter provide
        // one through an HtmlImageNode named after the file; otherwise the caller's stream is
        // wrapped and its auto-flush follows isCloseOnDispose.
        if (settings.getOutputStream() == null) {
            HtmlImageNode image = new HtmlImageNode();
            image.setSource(this.fileName);
            this.htmlDocument.visit(image);
            AutoFlushWriter writer = new AutoFlushWriter(image.getStream());
            writer.setAutoFlush(image.isAutoFlush());
            this.xmlWriter = new HtmlTextWriter(writer, this.styleManager);
        } else {
            AutoFlushWriter writer2 = new AutoFlushWriter(settings.getOutputStream());
            writer2.setAutoFlush(settings.isCloseOnDispose());
            this.xmlWriter = new HtmlTextWriter(writer2, this.styleManager);
        }
        this.markupBuilder = new HtmlMarkupBuilder(this.xmlWriter);
        this.headerPending = true;
    }

    @Override
    public final void moveTo(float xPos, float yPos) {
        // Incremented before reporting, so the first page reports 1 with status 0, which
        // reportProgress turns into 50 percent.
        this.pageIndex++;
        reportProgress(this.pageIndex, 0);
        // The document prologue and head are written once, before the first page
        if (this.headerPending) {
            this.markupBuilder.writeDoctype("html", "-//W3C//DTD XHTML 1.0 Transitional//EN", DOCTYPE_SYSTEM_ID, null);
            this.markupBuilder.beginRoot(XHTML_NAMESPACE, false).beginHead();
            this.markupBuilder.beginTag(24).addAttribute(39, "content-type").addAttribute(40, StringFormatter.format("text/html;charset={0}", new Object[]{this.markupBuilder.getWriter().getCharset()})).closeTag();
            this.markupBuilder.writeStylesheetLink(this.styleSheetPath).closeTag().endHead();
            this.headerPending = false;
        }
        // Opens the page's div, which stays open until endPage closes it.
        this.markupBuilder.beginDiv().beginStyleBlock().addStyle(43, "relative").addStyle(33, HtmlFormat.formatNumber(xPos)).addStyle(18, "100%").endElement();
    }

    @Override
    public final void endPage() {
        // Closes the div from moveTo; status 1 reports 100 percent for this page.
        this.markupBuilder.closeTag();
        reportProgress(this.pageIndex, 1);
    }

    @Override
    public final void beginLine(float xPos, float yPos, float height) {
        this.markupBuilder.beginParagraph().beginStyleBlock().addStyle(32, HtmlFormat.formatNumber(xPos)).addStyle(29, "0").addStyle(44, "justify")
                .addStyle(33, HtmlFormat.formatNumber(yPos));
        // The height style is written only when positive, so zero or negative heights leave it
        // out.
        if (height > 0.0f) {
            this.markupBuilder.addStyle(27, HtmlFormat.formatNumber(height));
        }
        this.markupBuilder.endElement();
    }

    @Override
    public final void endLine() {
        this.markupBuilder.closeTag();
    }

    @Override
    public final void beginWord() {
    }

    @Override
    public final void advance(float yPos) {
    }

    /**
     * Registers each family and file name once. The lookup uses normal style and weight, while the
     * face added takes italic from bit 2 and bold from bit 1 of the font flags; flags 3 gives a
     * bold italic face.
     */
    private void writeImageStyle(FontFile font) {
        String fileName2 = Paths.getFileName(font.getPath());
        if (!this.styleManager.hasFontFace(font.getFamily(), fileName2, FontStyle.NORMAL, FontWeight.NORMAL, TextDecoration.NONE)) {
            FontStyle fontStyle = (font.getFlags() & 2) != 0 ? FontStyle.ITALIC : FontStyle.NORMAL;
            FontWeight fontWeight = (font.getFlags() & 1) != 0 ? FontWeight.BOLD : FontWeight.NORMAL;
            TextDecoration textDecoration = TextDecoration.NONE;
            this.styleManager.addFontFace(font.getFamily(), null, null, StringFormatter.format("url('{0}')", new Object[]{Paths.normalize(font.getPath())}), fontStyle, fontWeight, textDecoration);
            this.styleManager.addFontFace(font.getFamily(), fileName2, fontStyle, textDecoration, fontWeight);
        }
    }

    @Override
    public final void showText(FontFile font, String encodedText, float size, int flags, Color2 color, float offset, String displayString) {
        writeImageStyle(font);
        this.markupBuilder.beginSpan();
        // Wraps the family in double quotes, so a family Body becomes "Body" in the style value.
        String[] strArr = new String[3];
        strArr[0] = "\"";
        strArr[1] = font.getFamily();
        strArr[2] = "\"";
        this.markupBuilder.beginStyleBlock().addStyle(13, HtmlFormat.formatNumber(size)).addStyle(12, StringFormatter.concat(strArr)).addStyle(11, HtmlFormat.formatNumber(color.getBrush().getHex())).addStyle(30, HtmlFormat.formatNumber(offset));
        // Bit 1 of flags adds bold and bit 2 adds italic; flags 3 adds both, flags 0 neither.
        if ((flags & 1) == 1) {
            this.markupBuilder.addStyle(15, "bold");
        }
        if ((flags & 2) == 2) {
            this.markupBuilder.addStyle(14, "italic");
        }
        this.markupBuilder.endElement().addText(displayString).closeTag();
    }

    @Override
    public final void showWords(FontFile font, String encodedText, float size, int flags, Color2 color, String displayString, String className) {
        // The class name is set before showText opens its span. showText closes that span itself.
        this.markupBuilder.setClassName(className);
        showText(font, encodedText, size, flags, color, 0.0f, displayString);
    }

    @Override
    public final void showObject(float xPos, float yPos, Picture img, String data) {
        try {
            // One-element array read back after encode; its value becomes the level of the heading
            // node.
            int[] result = {0};
            String encode = this.textEncoder.encode(img.getData(), 0, result);
            int level = result[0];
            HtmlHeadingNode builder = new HtmlHeadingNode();
            builder.setName(encode);
            builder.setLevel(level);
            // The exporter visits the node before its stream is used; the whole image is then
            // written and the node finished before the image tag refers to its name.
            this.htmlDocument.visit(builder);
            builder.getStream().write(img.getData(), 0, img.getData().length);
            builder.finish();
            this.markupBuilder.drawImage(builder.getName(), img.getFormat().getTitle(), xPos, yPos).closeTag();
        } catch (IOException e) {
            // An IOException from writing the image leaves this method wrapped in a
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }

    private void closeWriter() {
        if (this.xmlWriter != null) {
            // Closes two elements still open at the end of output before disposing the writer;
            // nulling the field makes later calls do nothing.
            this.markupBuilder.closeTag().closeTag();
            this.xmlWriter.dispose();
            this.xmlWriter = null;
        }
    }

    private void disposeStyles() {
        if (this.styleManager != null) {
            this.styleManager.release();
            this.styleManager = null;
        }
    }

    public final void finish() {
        // Both helpers null their field after releasing it, so calling finish twice, or finish
        // then dispose, releases each only once.
        disposeStyles();
        closeWriter();
    }

    protected void releaseResources(boolean disposing) {
        if (disposing) {
            finish();
        }
    }

    @Override
    public final void dispose() {
        releaseResources(true);
        // Cleanup has already run here, so the finalizer is suppressed.
        Finalizer.suppress(this);
    }

    private void reportProgress(int pageNumber, int readStatus) {
        if (this.progressCallback != null) {
            // Status 0 maps to 50 percent and any other status to 100; with no callback nothing is
            // reported.
            this.progressCallback.report(new ProgressEvent(pageNumber, readStatus == 0 ? 50 : 100, readStatus));
        }
    }
}
