package com.aspose.note;

import com.aspose.note.internal.layout.ElementCollection;

/**
 * Decides how a drawn page is laid out onto output pages: whole, or split to a paper size.
 */
abstract class PageLayoutStrategy {
    /**
     * Adds the output pages of one page, whose content is drawn on canvas, to pages.
     */
    abstract void layoutPage(ElementCollection pages, Page page, com.aspose.note.internal.content.Page canvas);
}
