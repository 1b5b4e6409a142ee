/*
 * Writes the pages of a document that fall in a range into a DocumentTree. For each page it maps
 * the page's node id and makes new ids for style, dimension and group parts. It asks the session
 * for a writer for each part, stamps each part with the mapped page id, and adds one
 * ConversionContext entry under that id.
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

class PagedWriter extends PageLayoutAlgorithm {

    public PagedWriter(Document document, NodeSerializerFactory session, PageRangeOptions range) {
        super(document, session, range);
    }

    @Override
    protected void writePages(DocumentTree result) {
        final List pages = new List<>(getDocument());
        // Stops at the end of the document or after pageCount pages, whichever comes first. For
        // example, start 2 and count 3 over 10 pages writes indexes 2, 3 and 4. With a count of
        // Integer.MAX_VALUE it runs to the last page.
        for (
                int i = getRange().getStartIndex();
                i < pages.size()
                        && i - getRange().getStartIndex() < getRange().getPageCount();
                i++) {
            Page source = (Page) pages.get_Item(i);

            // The id mapping and the three new ids are created between beginWrite and endWrite,
            // before any part writer runs.
            getSession().beginWrite();
            ObjectId sourceId = getSession().transformContext(source.getNodeId());
            ObjectId styleId = ObjectId.create();
            ObjectId dimensionId = ObjectId.create();
            ObjectId groupId = ObjectId.create();
            getSession().endWrite();
            StyleProperties style = getSession().createPageContentWriter(source, styleId).getValue();
            style.setPageId(sourceId);

            Dimension dimension = getSession().createPageWriter(source, dimensionId).getValue();
            dimension.setPageId(sourceId);

            GroupContainer group = getSession().createPageMetadataWriter(source, groupId).getValue();
            group.setPageId(sourceId);

            ParagraphProperties2 pageProperties = getSession().createPageWriterWithFlag(source, false).getValue();
            // Each page gets a one-entry list whose trailing true flag and fresh id are passed
            // unchanged to ConversionContext.
            List<ConversionContext> entries = new List<ConversionContext>(1);
            entries.addItem(
                    new ConversionContext(
                            sourceId,
                            ObjectId.create(),
                            group,
                            style,
                            dimension,
                            pageProperties,
                            true
                    ));

            result.addPage(sourceId, entries);
        }

    }
}
