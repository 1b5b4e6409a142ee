/*
 * Lays out a selected range of pages into an ElementCollection. Each page is first measured by
 * rendering it onto a zero-size canvas, then handed with that canvas to the PageLayoutStrategy.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.ElementCollection;
import com.aspose.note.system.collections.Generic.IGenericList;

class PageListWriter {
    protected final SaveOptions options;

    public PageListWriter(SaveOptions options, PageLayoutStrategy converterFactory) {
        this.options = options;
        this.converterFactory = converterFactory;
    }

    public ElementCollection convertPages(IGenericList<Page> pages) {
        ElementCollection document = new ElementCollection();

        // Starts at pageIndex and stops after pageCount pages or at the end of the list, e.g.
        // index 2 and count 3 over 4 pages write pages 2 and 3; an index past the end writes
        // nothing.
        for (int index = options.getPageIndex(); index - options.getPageIndex() < options.getPageCount() &&
                index < pages.size(); index++) {
            Page format = pages.get_Item(index);
            writePage(document, format);
        }
        return document;
    }

    private final PageLayoutStrategy converterFactory;

    private void writePage(ElementCollection document, Page format) {
        com.aspose.note.internal.content.Page canvas = measurePage(format);

        this.converterFactory.layoutPage(document, format, canvas);
    }

    protected com.aspose.note.internal.content.Page measurePage(Page format) {
        com.aspose.note.internal.content.Page canvas = new com.aspose.note.internal.content.Page(0.0F, 0.0F);
        ShapeRecorder recorder = new ShapeRecorder(canvas, format.getDocumentContext());

        // Sizes are actualized before rendering, so the renderer works on computed sizes.
        format.actualizeSize();
        format.accept(new DocumentRenderer(recorder));

        return canvas;
    }
}
