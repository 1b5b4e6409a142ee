/*
 * Lays out the document pages that fall inside a page range and adds each one to a document tree.
 * For each selected page, it allocates the page id and three new ids as one batch inside a write
 * block of the session. It then creates the style, dimension, group container and paragraph
 * writers, stamps the first three with the page id, and registers one conversion context for the
 * page. Pages at or past the split index are written with the new-page flag set.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.ConversionContext;
import com.aspose.note.internal.layout.Dimension;
import com.aspose.note.internal.layout.DocumentTree;
import com.aspose.note.internal.layout.GroupContainer;
import com.aspose.note.internal.layout.ParagraphProperties2;
import com.aspose.note.internal.layout.StyleProperties;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.List;

class PageRangeRenderer extends PageLayoutAlgorithm {
    /**
     * Initializes a new instance of the {@link PageRangeRenderer} class.
     *
     * @param document             The document.
     * @param serializationManager The serialization manager.
     * @param pageRange            The page range.
     */
    public PageRangeRenderer(Document document, NodeSerializerFactory serializationManager, PageRange pageRange) {
        super(document, serializationManager, pageRange);
    }

    /**
     * Gets the page range.
     */
    public final PageRange getPageRange() {
        return (PageRange) super.getRange();
    }

    /**
     * Layouts the pages.
     *
     * @param documentTree The document.
     */
    @Override
    protected void writePages(DocumentTree documentTree) {
        List<Page> pages = new List<Page>(getDocument());
        // The loop stops at the end of the document or after pageCount pages, whichever comes
        // first; for example, start 2 and count 3 on a 10-page document write pages 2, 3 and 4.
        for (int i = getPageRange().getStartIndex(); i < pages.size() && i - getPageRange().getStartIndex() < getPageRange().getPageCount(); i++) {
            Page page = pages.get(i);
            // The page id and new ids are obtained between beginWrite and endWrite so they are
            // allocated as one batch.
            getSession().beginWrite();
            ObjectId pageId = getSession().transformContext(page.getNodeId());
            ObjectId styleId = ObjectId.create();
            ObjectId dimensionId = ObjectId.create();
            ObjectId gcontainerId = ObjectId.create();
            getSession().endWrite();
            StyleProperties style = getSession().createPageContentWriter(page, styleId).getValue();
            style.setPageId(pageId);
            Dimension dimension = getSession().createPageWriter(page, dimensionId).getValue();
            dimension.setPageId(pageId);
            GroupContainer gcontainer = getSession().createPageMetadataWriter(page, gcontainerId).getValue();
            gcontainer.setPageId(pageId);
            // With start 0 and split index 3, pages 0 to 2 get false and every page from 3 onward
            // forces a new page.
            boolean forceNewPage = i >= getPageRange().getSplitIndex();
            ParagraphProperties2 paragraph = getSession().createPageWriterWithFlag(page, forceNewPage).getValue();
            List<ConversionContext> conversionContexts = new List<ConversionContext>(1);
            // Each page gets exactly one context, built from the objects created above plus a
            // freshly created id.
            conversionContexts.addItem(new ConversionContext(pageId, ObjectId.create(), gcontainer, style, dimension, paragraph, true));
            documentTree.addPage(pageId, conversionContexts);
        }
    }

    @Override
    public PageRangeBase getRange()
    {
        return getPageRange();
    }
}
