/*
 * Saves a document as HTML. Pages are first laid out through the PDF page pipeline, a page-sized
 * background shape is added to each one, and then HtmlSaver writes them to the caller's stream or
 * to a file path. The base class gets a discard stream because output goes only through htmlStream
 * or outputPath. When metered licensing is enabled and the caller set no page-saving callback, a
 * wrapper counts each page's bytes and reports them to the license meter. The last page's count is
 * reported after saving.
 */
package com.aspose.note;

import com.aspose.note.internal.foundation.StringUtils;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.output.DocumentOptions;
import com.aspose.note.internal.html.HtmlSaver;
import com.aspose.note.internal.drawing2.SolidBrush;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.lang.TypeUtils;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.content.Paragraph;
import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.content.Segment;
import com.aspose.note.internal.layout.CountingOutputStream;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

class HtmlDocumentSaver extends ImageSaveOperationBase<HtmlSaveOptions> {
    /**
     * Empty when saving to a stream; an empty value selects the stream branch in writeImage.
     */
    private final String outputPath;
    private final OutputStream htmlStream;

    public HtmlDocumentSaver(Document document, OutputStream stream, HtmlSaveOptions options) {
        super(document, OutputStream.nullOutputStream(), options);
        outputPath = "";
        htmlStream = stream;
    }
    public HtmlDocumentSaver(Document document, String outputPath, HtmlSaveOptions options) {
        super(document, OutputStream.nullOutputStream(), options);
        this.outputPath = outputPath;
        htmlStream = null;
    }

    @Override
    public void writeImage() throws IOException {
        // Option checks run before any rendering, so inconsistent options fail before work is
        // done.
        validateOptions();

        // Only page count, page index and fonts are carried into the PDF options that drive
        // layout.
        PdfSaveOptions pdfOptions = new PdfSaveOptions();
        pdfOptions.setPageCount(getOptions().getPageCount());
        pdfOptions.setPageIndex(getOptions().getPageIndex());
        pdfOptions.setFontsSubsystem(getOptions().getFontsSubsystem());
        PageListWriter pipeline = DocumentExporter.createPipeline(new PdfPageLayoutStrategy(pdfOptions), pdfOptions);

        ArrayList pages = DocumentExporter.renderPages(getDocument(), pipeline);
        addPageShapes(pages);

        // A deep clone is used so that installing the metered callback leaves the caller's options
        // untouched.
        HtmlSaveOptions clonedOptions = getOptions().deepClone();
        IPageSavingCallback callback = clonedOptions.getPageSavingCallback();
        if(StringUtils.isNullOrEmpty(this.outputPath)){
            if(getDocument().getMeteredLicenseManager().isEnabled() && callback == null){
                DefaultSavingCallback defaultCallback = new DefaultSavingCallback();
                clonedOptions.setPageSavingCallback(new MeteredPageSavingCallback(defaultCallback, getDocument().getMeteredLicenseManager()));
            }

            DocumentOptions htmlOptions = clonedOptions.toHtml5BuilderOptions(getDocument());
            htmlOptions.setSeparatePages(false);
            htmlOptions.setPreserveLayout(true);
            HtmlSaver.save(htmlStream, htmlOptions, pages);
        }else{
            if(getDocument().getMeteredLicenseManager().isEnabled() && callback == null){
                ResourceSavingCallback resourceSavingCallback = new ResourceSavingCallback(this.outputPath, clonedOptions.getExportCss() == 2);
                clonedOptions.setPageSavingCallback(new MeteredPageSavingCallback(resourceSavingCallback, getDocument().getMeteredLicenseManager()));
            }
            DocumentOptions htmlOptions = clonedOptions.toHtml5BuilderOptions(getDocument());
            htmlOptions.setSeparatePages(false);
            htmlOptions.setPreserveLayout(true);
			HtmlSaver.save(this.outputPath, htmlOptions, pages);
        }
        // The callback is read back from the clone, so it is either the caller's or the installed
        // wrapper. Only the wrapper needs this call, because it reports a page's byte count only
        // when the next page starts.
        IPageSavingCallback callback1 = clonedOptions.getPageSavingCallback();

        if(callback1 != null && callback1 instanceof MeteredPageSavingCallback) {
        	((MeteredPageSavingCallback)callback1).flushPendingStream();
        }
    }

    /**
     * For each page, builds a paragraph clipped to the page rectangle. It holds a
     * background-filled rectangle followed by every ObjectRef item on the page. The paragraph is
     * added only when more than one item is present, that is, when at least one ObjectRef joined
     * the background.
     */
    private static void addPageShapes(Iterable<Page> pages) {
        for(Page page : pages){
            Paragraph paragraph = new Paragraph();
            paragraph.setClip(ObjectRef.fromRectangle(new RectF(PointF.EMPTY.copy(), new LayoutSize(page.getWidth(), page.getHeight()))));
            Segment segment = new Segment();

            segment.addRectangle(new RectF(PointF.EMPTY.copy(), new LayoutSize(page.getWidth(), page.getHeight())));
            ObjectRef objectRef = new ObjectRef();

            objectRef.setFill(new SolidBrush(Color2.getBackground()));
            objectRef.addSegment(segment);
            paragraph.add((Item) objectRef);
            for(int i = 0; i < page.getItemCount(); i++){
                Item document = page.getItem(i);
                if(TypeUtils.isOfType(document, ObjectRef.class)){
                    paragraph.add(document);
                }
            }
            if(paragraph.getItemCount() > 1){
                page.add(paragraph);
            }
        }
    }

    /**
     * Runs its checks only when the target is neither a FileOutputStream nor a path. Each resource
     * type exported as a stream then needs its own callback, otherwise an IllegalArgumentException
     * is thrown.
     */
    private void validateOptions() {
        if(!(htmlStream instanceof FileOutputStream) && StringUtils.isNullOrEmpty(this.outputPath)){
            if(getOptions().getExportCss() == ResourceExportType.ExportAsStream && getOptions().getCssSavingCallback() == null){
                throw new IllegalArgumentException("Inconsistent options for Css export: neither destination html file nor CssSavingCallback is specified");
            }
            if(getOptions().getExportImages() == ResourceExportType.ExportAsStream && getOptions().getImageSavingCallback() == null){
                throw new IllegalArgumentException("Inconsistent options for image export: neither destination html file nor ImageSavingCallback is specified");
            }
            if(getOptions().getExportFonts() == ResourceExportType.ExportAsStream && getOptions().getFontSavingCallback() == null){
                throw new IllegalArgumentException("Inconsistent options for font export: neither destination html file nor FontSavingCallback is specified");
            }
        }
    }

    /**
     * On each page it reports the previous page's counted bytes and lets the inner callback choose
     * the stream. It then wraps that stream in a counter, so the counter sees whatever stream the
     * inner callback set.
     */
    private static class MeteredPageSavingCallback implements IPageSavingCallback {
        private final IPageSavingCallback inner;
        private final StreamSizeTracker meter;
        private CountingOutputStream pageStream;

        public MeteredPageSavingCallback(IPageSavingCallback inner, StreamSizeTracker meter) {
            this.inner = inner;
            this.meter = meter;
        }

        @Override
        public final void pageSaving(PageSavingArgs args) {
            if(pageStream != null){
                meter.trackLength(pageStream.getCount());
                pageStream = null;
            }
            if(inner != null){
                inner.pageSaving(args);
            }
            pageStream = new CountingOutputStream(args.getStream());
            args.setStream(pageStream);
        }

        /**
         * Reports the final page, which no later pageSaving call would report.
         */
        public void flushPendingStream(){
            if(pageStream != null){
                meter.trackLength(pageStream.getCount());
            }
        }
    }
}
