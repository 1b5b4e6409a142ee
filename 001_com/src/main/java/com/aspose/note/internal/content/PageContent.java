/*
 * Mutable holder, extending BackgroundSettings, for a page number and two arrays, one of
 * HuffmanTable and one of JpegQuantTable; the getters return and the setters store the arrays
 * themselves, so the caller and this object share them.
 */
package com.aspose.note.internal.content;

public class PageContent extends com.aspose.note.internal.imageproc.BackgroundSettings {
    private com.aspose.note.internal.jpeg2.HuffmanTable[] elements;
    private com.aspose.note.internal.imagesource.ImageSourceOptions bounds;
    private com.aspose.note.internal.jpeg2.JpegQuantTable[] subItems;
    /**
     * Stays 0 until setPageNumber is called.
     */
    private int pageNumber;

    public com.aspose.note.internal.jpeg2.HuffmanTable[] getElements() {
        return this.elements;
    }

    public void setElements(com.aspose.note.internal.jpeg2.HuffmanTable[] value) {
        this.elements = value;
    }

    public com.aspose.note.internal.jpeg2.JpegQuantTable[] getSubItems() {
        return this.subItems;
    }

    public void setSubItems(com.aspose.note.internal.jpeg2.JpegQuantTable[] value) {
        this.subItems = value;
    }

    public int getPageNumber() {
        return this.pageNumber;
    }

    public void setPageNumber(int value) {
        this.pageNumber = value;
    }
}
