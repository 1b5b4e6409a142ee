/*
 * Saves, lays out, renders and prints a Document. Each save overload narrows to one of two
 * workers, one for streams and one for file paths. Both install a FontResolver built from the
 * options' fonts subsystem, run and dispose a writer from SaverFactory, and then put the previous
 * context back. Layout runs the document through a PageListWriter from createPipeline. Printing
 * lays out pages once with PDF options and renders each page to a bitmap at the print resolution.
 */
package com.aspose.note;

import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.io.Paths;
import com.aspose.note.internal.layout.DocumentTree;
import com.aspose.note.internal.layout.ElementCollection;
import com.aspose.note.internal.layout.Platform;
import com.aspose.note.internal.layout.SaveFormats;
import com.aspose.note.internal.layout.SyncInvoker;
import com.aspose.note.internal.layout.TempFiles;
import com.aspose.note.system.collections.Generic.List;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import javax.print.PrintException;
import javax.print.attribute.standard.PageRanges;

class DocumentExporter {

    /**
     * Uses the fixed format code 7 and goes through the same path as the explicit-format overload.
     */
    public static void save(Document document, OutputStream stream) throws IOException {
        save(document, stream, 7);
    }

    public static void save(Document document, OutputStream stream, int saveFormat)
            throws IOException {
        // The second argument tells fromFormat whether the target is a plain file stream.
        SaveOptions options = SaveOptions.fromFormat(saveFormat, stream instanceof FileOutputStream);
        save(document, stream, options);
    }

    /**
     * Unlike the path overload, null options are rejected here, because there is no file extension
     * to infer a format from.
     */
    public static void save(Document document, OutputStream stream, SaveOptions options)
            throws IOException {
        if (options == null) {
            throw new NullPointerException("options");
        }
        // The previous context is kept so the outer finally can restore it even if creating or
        // running the writer throws.
        FontResolver context = document.getDocumentContext();
        try {
            if (options.getFontsSubsystem() != null) {
                document.setDocumentContext(new FontResolver(options.getFontsSubsystem(), Platform.getFontsSubsystem()));
            }
            AbstractSaveWriter writer =
                    SaverFactory.createSaver(document, stream, options);
            // The writer is disposed whether or not save succeeds; the document context is
            // restored only after that.
            try {
                writer.save();
            } finally {
                writer.dispose();
            }
        } finally {
            document.setDocumentContext(context);
        }
    }

    /**
     * The format comes from the file extension, for example a path ending in ".pdf" is looked up
     * by that extension in SaveFormats.
     */
    public static void save(Document document, String fileName) throws IOException {
        save(document, fileName, SaveFormats.getFormatFromExtension(Paths.getExtension(fileName)));
    }

    public static void save(Document document, String fileName, int saveFormat) throws IOException {
        SaveOptions options = SaveOptions.fromFormat(saveFormat);
        save(document, fileName, options);
    }

    /**
     * Creates the directory path before anything else, so even the null-options branch writes into
     * an existing folder.
     */
    public static void save(Document document, String fileName, SaveOptions options)
            throws IOException {
        TempFiles.ensureDirectoryPath(fileName);
        if (options == null) {
            // With no options the format is inferred from the extension; that overload builds
            // options and comes back here through the non-null branch.
            save(document, fileName, SaveFormats.getFormatFromExtension(Paths.getExtension(fileName)));
        } else {
            FontResolver context = document.getDocumentContext();
            try {
                if (options.getFontsSubsystem() != null) {
                    document.setDocumentContext(new FontResolver(options.getFontsSubsystem(), Platform.getFontsSubsystem()));
                }
                AbstractSaveWriter writer =
                        SaverFactory.createSaverForPath(document, fileName, options);
                try {
                    writer.save();
                } finally {
                    writer.dispose();
                }
            } finally {
                document.setDocumentContext(context);
            }
        }
    }

    /**
     * When automatic detection is enabled, layout changes are detected first so the pages reflect
     * the current document. The document is then wrapped in a List and converted by the writer.
     */
    public static ElementCollection layout(Document document, PageListWriter writer) {
        if (document.getAutomaticLayoutChangesDetectionEnabled()) {
            document.detectLayoutChanges();
        }
        return writer.convertPages(new List(document));
    }

    public static ArrayList<com.aspose.note.internal.content.Page> renderPages(Document document, PageListWriter writer) {
        return toList(layout(document, writer));
    }

    public static ArrayList<com.aspose.note.internal.content.Page> renderPages(Document document, SaveOptions options, PageLayoutStrategy layoutStrategy) {
        return renderPages(document, createPipeline(layoutStrategy, options));
    }

    public static ArrayList<com.aspose.note.internal.content.Page> renderPages(Document document, PrintOptions options, PageSettings settings) {
        return toList(layoutForPrint(document, options, settings));
    }

    /**
     * Each element is cast to Page, so a collection holding anything else throws
     * ClassCastException.
     */
    public static ArrayList<com.aspose.note.internal.content.Page> toList(ElementCollection result) {
        ArrayList<com.aspose.note.internal.content.Page> list =
                new ArrayList<com.aspose.note.internal.content.Page>();
        Iterator iterator = result.iterator();
        while (iterator.hasNext()) {
            list.add((com.aspose.note.internal.content.Page) iterator.next());
        }
        return list;
    }

    /**
     * Uses default PdfSaveOptions, so no page range or page settings are applied.
     */
    public static DocumentTree prepareLayout(Document document) {
        return ImageSaveOperationBase.saveWithOptions(document, new PdfSaveOptions());
    }

    public static void print(Document document, PrintOptions options) throws PrintException {
        new DocumentPrinter(document, options).print();
    }

    /**
     * Only the first PageRanges member is used, and it is converted from 1-based inclusive to a
     * start and count. For example, [[3,5]] gives page index 2 and count 3. Without PageRanges the
     * PdfSaveOptions defaults stay.
     */
    public static ElementCollection layoutForPrint(Document document, PrintOptions options, PageSettings settings) {
        PdfSaveOptions pdfOptions = new PdfSaveOptions();
        if (options.getPrinterSettings().containsKey(PageRanges.class)) {
            int[][] members = ((PageRanges) options.getPrinterSettings().get(PageRanges.class)).getMembers();
            if (members.length > 0) {
                pdfOptions.setPageIndex(members[0][0] - 1);
                pdfOptions.setPageCount(members[0][1] + 1 - members[0][0]);
            }
        }
        pdfOptions.setPageSettings(settings);
        pdfOptions.setPageSplittingAlgorithm(options.getPageSplittingAlgorithm());

        PageListWriter pipeline = createPipeline(new PdfPageLayoutStrategy(pdfOptions), pdfOptions);
        return layout(document, pipeline);
    }

    /**
     * The returned writer is what SyncInvoker.wrap produces around a factory built from the
     * options and the strategy.
     */
    public static PageListWriter createPipeline(PageLayoutStrategy strategy, SaveOptions options) {
        PageListWriterFactory factory = new PageListWriterFactory(options, strategy);
        return new SyncInvoker().wrap(factory);
    }

    /**
     * Renders as BMP at the print options' resolution; DocumentPrinter decodes that bitmap for
     * drawing.
     */
    public static Bitmap renderImage(com.aspose.note.internal.content.Page page, PrintOptions options) {
        ImageSaveOptions imageSaveOptions = new ImageSaveOptions(SaveFormat.Bmp);
        imageSaveOptions.setResolution(options.getResolution());
        return ImageSaveOperation.renderPage(page, imageSaveOptions);
    }
}
