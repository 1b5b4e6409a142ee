package com.aspose.note;

import com.aspose.note.internal.html.HtmlImageNode;

/**
 * Represents the arguments passed when a page is saved.
 */
public class PageSavingArgs extends ResourceSavingArgs {

    /**
     * Gets the page index.
     *
     * @return return the page index
     */
    public final int getPageIndex() {
        return pageIndex;
    }

    final void setPageIndex(int value) {
        pageIndex = value;
    }

    private int pageIndex;


    /**
     * Initializes a new instance of the {@link PageSavingArgs} class.
     *
     * @param document the document.
     * @param src the source node.
     */
    PageSavingArgs(Document document, HtmlImageNode src) {
        super(document, src);
        // The page index is taken from the source image node.
        setPageIndex(src.getPageIndex());
    }

}
