/*
 * Drives conversion of loaded pages into a Renderer. A FontUsageCollector first walks every page
 * so the renderer receives fonts and positions. Each page is then converted to a ConversionNode
 * and fed to a PageRecognizer, whose active document state writes the result. Settings live in
 * ConversionContext.current(): savePages clears them in its finally block and release() clears
 * them on demand, while saveSinglePage and renderPages read or replace them without clearing.
 * Progress goes through progressListener, which forwards to every handler registered on
 * listenerList.
 */
package com.aspose.note.internal.fixed2float;

import com.aspose.note.internal.content.Block;
import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.content.PageFlipper;
import com.aspose.note.internal.conversion.PageConverter;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.functional.MulticastEvent;
import com.aspose.note.internal.layout6.PageRecognizer;
import com.aspose.note.internal.loading.PageLoader;
import com.aspose.note.internal.rendering2.Renderer;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.InvalidOperationException;
import com.aspose.note.system.exceptions.OutOfMemoryException;

import java.util.List;

public class DocumentSaver {
    /**
     * Assigned during construction, while listenerList is initialised, to a ListenerForwarder over
     * that event.
     */
    ProgressHandler progressListener;

    public final MulticastEvent<ProgressHandler> listenerList = new MulticastEvent<ProgressHandler>() {
        {
            progressListener = new ListenerForwarder(this);
        }
    };

    public DocumentSaver() {
    }

    public DocumentSaver(ConversionSettings page_size_handling) {
        ConversionContext.current().setSettings(page_size_handling);
    }

    public void setOffset(long page) {
        ConversionContext.setOffset(page);
    }

    /**
     * Converts a page; on an out-of-memory or argument failure the page returned by the
     * settings' recovery handler is converted instead, while attempts remain.
     */
    public static ConversionNode convertWithRetry(Page handler, int page_index, ConversionSettings settings, int attempts, boolean use_scene_render_pipeline) {
        try {
            ApsPageConverter converter;
            converter = new ApsPageConverter();
            converter.setSuppressContent(use_scene_render_pipeline);
            converter.settings = settings;
            // Downscaling is allowed only when there is no recovery handler to fall back on.
            converter.allowDownscale = settings.getRecoveryHandler() == null;
            return converter.popPage(handler);
        } catch (Throwable ex) {
            // Starting from 5, tries run with 5, 4, 3, 2, 1, 0 and -1 attempts, so there are at
            // most seven conversions. A failure at -1, any failure without a recovery handler, and
            // any other exception type are rethrown wrapped in RuntimeException.
            if (attempts < 0 || settings.getRecoveryHandler() == null) {
                throw new RuntimeException(ex);
            }
            if (ex instanceof OutOfMemoryException || ex instanceof ArgumentException) {
                // The recovery handler's result is cast to Page and converted with the same index
                // and settings; exceptions from this recursive call propagate as they are.
                return convertWithRetry((Page) ((RecoveryHandler) settings.getRecoveryHandler()).recover(page_index, ex), page_index, settings, --attempts, use_scene_render_pipeline);
            }
            throw new RuntimeException(ex);
        }
    }

    public void savePages(List<Page> pages, Renderer appender, ConversionSettings settings) {
        try {
            ConversionContext.current().setSettings(settings);
            PageRecognizer recognizer;
            recognizer = new PageRecognizer(settings);
            try {
                FontUsageCollector visitor;
                visitor = new FontUsageCollector();
                // Every page is visited before any is converted, so fonts and positions cover the
                // whole document when they reach the appender.
                for (Page pageEdges : pages) {
                    pageEdges.accept(visitor);
                }
                recognizer.getDocumentState().setPageCount(pages.size());
                // Fonts given in the settings take precedence over the collected ones;
                // FontUsageCollector also skips font gathering in that case.
                if (settings.getFonts() != null) {
                    appender.setFonts(settings.getFonts());
                } else {
                    appender.setFonts(visitor.getFontsById());
                }
                appender.setPositions(visitor.getPositions());
                int page_index;
                page_index = 0;
                for (Page one_page : pages) {
                    // page_index is incremented before use, so it is 1-based and progress reports
                    // run from 1 to pages.size().
                    page_index++;
                    PageConverter processor;
                    processor = new PageConverter();
                    ConversionNode page;
                    // With retries enabled, convertWithRetry gets five attempts; otherwise a plain
                    // PageConverter converts the page and any failure propagates.
                    if (settings.isRetryEnabled()) {
                        page = convertWithRetry(one_page, page_index, settings, 5, false);
                    } else {
                        page = processor.convert(one_page);
                    }
                    recognizer.recognize(page, one_page.getProperties().getValue());
                    notifyProgress(page_index, pages.size());
                }
                if (recognizer.getActiveDocumentState() == null) {
                    throw new InvalidOperationException("Please call the Open method prior to saving the document.");
                }
                if (appender != null) {
                    recognizer.getActiveDocumentState().writeTo(appender);
                }
            } finally {
                if (recognizer != null) {
                    recognizer.dispose();
                }
            }
        } finally {
            // Runs after the recognizer is disposed, whether or not saving succeeded.
            ConversionContext.current().clear();
        }
    }

    public void renderPages(List<Page> pages, TextRenderer support) {
        // Installs default settings and leaves them in the context afterwards.
        ConversionContext.current().setSettings(new ConversionSettings());
        PageTextExtractor sink;
        sink = new PageTextExtractor(new LayoutTextSink(support));
        sink.process(pages);
    }

    public void savePath(String path, Renderer appender, ConversionSettings settings) {
        // The pattern literal holds three backslash characters and the replacement holds two.
        path = StringFormatter.replace(path, "\\\\\\", "\\\\");
        List<Page> pages;
        pages = PageLoader.load(path);
        savePages(pages, appender, settings);
    }

    private void notifyProgress(int page, int total) {
        if (this.progressListener != null) {
            this.progressListener.onProgress(this, new ProgressInfo(page, total));
        }
    }

    public void saveSinglePage(Page page, Renderer appender) {
        FontUsageCollector visitor;
        visitor = new FontUsageCollector();
        page.accept(visitor);
        ConversionNode handler;
        // Index -1 goes to the recovery handler. Without a handler, any failure is rethrown,
        // because convertWithRetry retries only when one is set.
        handler = convertWithRetry(page, -1, ConversionContext.current().getSettings(), 5, false);
        PageRecognizer recognizer;
        recognizer = new PageRecognizer(ConversionContext.current().getSettings());
        try {
            // Unlike savePages, this method does not copy fonts from the settings to the appender;
            // it uses the collector's fonts only when the settings hold none.
            if (ConversionContext.current().getSettings().getFonts() == null) {
                appender.setFonts(visitor.getFontsById());
            }
            appender.setPositions(visitor.getPositions());
            recognizer.recognize(handler, page.getProperties().getValue());
            if (appender != null) {
                recognizer.getActiveDocumentState().appendTo(appender);
            }
        } finally {
            if (recognizer != null) {
                recognizer.dispose();
            }
        }
        // The page is unloaded after recognition and output, and only when the settings ask for
        // it.
        if (ConversionContext.current().getSettings().shouldUnloadPages()) {
            page.unload();
        }
    }

    public static void convertPages(List<Page> pages) {
        for (int i = 0; i < pages.size(); i++) {
            PageFlipper flipper;
            flipper = new PageFlipper();
            try {
                // Each page is wrapped in a new Block and flattened by a fresh PageFlipper, and
                // element 0 of the result replaces the page in the same list slot. The flipper is
                // disposed even when flattening fails.
                pages.set(i, Casts.asType(flipper.flattenBlock(new Block(pages.get(i))).get(0), Page.class));
            } finally {
                if (flipper != null) {
                    flipper.dispose();
                }
            }
        }
    }

    public void release() {
        ConversionContext.current().clear();
    }
}
