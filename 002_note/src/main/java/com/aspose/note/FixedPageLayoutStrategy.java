package com.aspose.note;

import com.aspose.note.internal.layout.ElementCollection;

/**
 * Lays every page out whole on one output page of the page's own size, as images need.
 */
class FixedPageLayoutStrategy extends PageLayoutStrategy {
    @Override
    void layoutPage(ElementCollection pages, Page page, com.aspose.note.internal.content.Page canvas) {
        // The output page takes the page's whole layout size, so the page is never split across
        // output pages.
        canvas.setSize(page.getPageLayoutSizeInternal());
        pages.getItems().addItem(canvas);
    }
}
