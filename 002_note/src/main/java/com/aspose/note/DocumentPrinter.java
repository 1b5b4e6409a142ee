/*
 * Prints a Document through the Java print service API. print picks a service that can print a
 * Printable, preferring the system default, and registers a listener that drops cached pages when
 * the job ends, fails or is cancelled. It then submits a Printable that calls back into printPage.
 * printPage lays out all pages on its first call and keeps them in renderedPages, so each later
 * call only renders its own page to an image and draws it.
 */
package com.aspose.note;

import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.system.drawing.ImageFormat;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.Attribute;
import javax.print.attribute.DocAttributeSet;
import javax.print.attribute.HashDocAttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttribute;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.DocumentName;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.PageRanges;
import javax.print.event.PrintJobEvent;
import javax.print.event.PrintJobListener;

class DocumentPrinter {

    private final Document document;
    private final PrintOptions options;

    public DocumentPrinter(Document document, PrintOptions options) {
        this.document = document;
        this.options = options;
    }

    public void print() throws PrintException {
        DocFlavor.SERVICE_FORMATTED supportedFlavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
        // Only services that accept both the Printable flavor and the user's printer settings are
        // returned; an empty result ends printing with PrintException.
        PrintService[] printServices = PrintServiceLookup.lookupPrintServices(supportedFlavor, options.getPrinterSettings());
        if (printServices.length == 0) {
            throw new PrintException("Unable to find print service.");
        }

        // Falls back to the first match when the default service is not among the matches, or when
        // there is no default.
        PrintService selectedService = printServices[0];
        PrintService defaultPrintService = PrintServiceLookup.lookupDefaultPrintService();
        for (PrintService item : printServices) {
            if (item.equals(defaultPrintService)) {
                selectedService = item;
                break;
            }
        }
        DocPrintJob job = selectedService.createPrintJob();

        final DocumentPrinter printer = this;
        // Clearing renderedPages on completion, failure or cancel makes a later print call lay out
        // again instead of reusing pages from an earlier job.
        job.addPrintJobListener(new PrintJobListener() {
            @Override
            public void printDataTransferCompleted(PrintJobEvent pje) {
            }

            @Override
            public void printJobCompleted(PrintJobEvent pje) {
                clearRenderedPages();
            }

            @Override
            public void printJobFailed(PrintJobEvent pje) {
                clearRenderedPages();
            }

            @Override
            public void printJobCanceled(PrintJobEvent pje) {
                clearRenderedPages();
            }

            @Override
            public void printJobNoMoreEvents(PrintJobEvent pje) {
            }

            @Override
            public void printJobRequiresAttention(PrintJobEvent pje) {
            }

            private void clearRenderedPages() {
                printer.renderedPages = null;
            }
        });

        DocAttributeSet docAttributes = new HashDocAttributeSet();
        if (options.getDocumentName() != null) {
            docAttributes.add(new DocumentName(options.getDocumentName(), Locale.getDefault()));
        }

        SimpleDoc doc = new SimpleDoc(new Printable() {
            @Override
            public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
                return printer.printPage(graphics, pageFormat, pageIndex);
            }
        }, supportedFlavor, docAttributes);

        PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
        // Only request-level attributes are copied, since the settings may hold attributes that a
        // PrintRequestAttributeSet does not accept.
        for (Attribute attribute : options.getPrinterSettings().toArray()) {
            if (attribute instanceof PrintRequestAttribute) {
                attributes.add(attribute);
            }
        }

        if (options.getDocumentName() != null) {
            attributes.add(new JobName(options.getDocumentName(), Locale.getDefault()));
        }
        // The layout in printPage already applies PageRanges from the printer settings, so
        // rendered pages hold only the chosen range, indexed from zero. Passing the range to the
        // job as well would filter those indexes a second time.
        if (attributes.containsKey(PageRanges.class)) {
            attributes.remove(PageRanges.class);
        }

        job.print(doc, attributes);
    }

    /**
     * Null until the first printPage call, and set back to null by the job listener; printPage
     * treats null as "lay out now".
     */
    private List<Page> renderedPages;

    private int printPage(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
        // Layout happens on the first call and uses that call's imageable area, which leaves no
        // margin of its own. Later pages reuse it even if pageFormat differs.
        if (renderedPages == null) {
            renderedPages = new LinkedList<Page>(DocumentExporter.renderPages(document, options, new PageSettings(
                    new LayoutSize((float) pageFormat.getImageableWidth(), (float) pageFormat.getImageableHeight()),
                    new com.aspose.note.internal.geometry.PageMargins(0f, 0f, 0f, 0f))));
        }

        // Any index at or beyond the rendered count returns NO_SUCH_PAGE, which is how the print
        // system learns the page total. For example, with 3 pages, index 3 ends the job.
        if (pageIndex < renderedPages.size()) {
            try {
                Bitmap page = DocumentExporter.renderImage(renderedPages.get(pageIndex), options);
                try {
                    Graphics2D graphics2D = (Graphics2D) graphics;
                    // Moves the origin to the printable area so drawing at (0,0) lands inside the
                    // margins of pageFormat.
                    graphics2D.translate(pageFormat.getImageableX(), pageFormat.getImageableY());

                    BufferedImage image = null;
                    MemoryStream stream = new MemoryStream();
                    try {
                        // The bitmap is encoded as BMP into memory and rewound to offset 0,
                        // because ImageIO reads from the stream's current position.
                        page.save(stream, ImageFormat.getBmp());
                        stream.seek(0L, 0);
                        try {
                            image = ImageIO.read(stream.toInputStream());
                        } catch (IOException e) {
                            throw new PrinterException("Unable to render the page.");
                        }
                    } finally {
                        if (stream != null) {
                            stream.dispose();
                        }
                    }

                    // The image is scaled to the imageable width and height, so its pixel size,
                    // which follows the print resolution, does not change the printed size.
                    graphics2D.drawImage(image,
                            0, 0,
                            (int) pageFormat.getImageableWidth(),
                            (int) pageFormat.getImageableHeight(),
                            null);

                } finally {
                    if (page != null) {
                        page.dispose();
                    }
                }
            } finally {
                // Runs after every page, whether rendering succeeded or threw.
                System.gc();
                System.runFinalization();
            }

            return Printable.PAGE_EXISTS;
        }

        return Printable.NO_SUCH_PAGE;
    }
}
