/*
 * Builds a DocumentTree for a document and a page range. createTree sets a metadata header with
 * fixed file type and format ids, the document GUID and revision 42. It fills the footer from a
 * row writer limited to the range, fills the header from a metadata writer, and then calls the
 * subclass's writePages. getValue runs createTree, so every call builds a new tree.
 */
package com.aspose.note;

import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.layout.DocumentTree;
import com.aspose.note.internal.layout.Table;
import com.aspose.note.internal.layout.SectionMetaDataProperties;
import com.aspose.note.internal.store.ObjectHeader;
import com.aspose.note.internal.store.StoreConstants;

abstract class PageLayoutAlgorithm implements INodeSerializer {

    private final Document document;
    private final NodeSerializerFactory session;
    private final PageRangeBase range;

    public PageLayoutAlgorithm(Document document, NodeSerializerFactory session, PageRangeBase range) {
        this.document = document;
        this.session = session;
        this.range = range;
    }

    protected final Document getDocument() {
        return document;
    }

    protected final NodeSerializerFactory getSession() {
        return session;
    }

    public PageRangeBase getRange() {
        return range;
    }

    /**
     * writePages runs last, so subclasses can rely on metadata, header and footer already being
     * set on the tree they receive.
     */
    public final DocumentTree createTree() {
        ObjectHeader header = new ObjectHeader(StoreConstants.FILE_TYPE_ID.copy(), StoreConstants.FILE_FORMAT_ID.copy(),
                getDocument().getGuidInternal(), Guid.EMPTY.copy());
        header.setRevision(42L);
        DocumentTree result = new DocumentTree();
        result.setMetadata(header);

        final INodeSerializer documentRows = getSession().createDocumentWriterFor(getDocument(), getRange());
        final INodeSerializer documentMetadata = getSession().createDocumentWriter(getDocument());

        result.setFooter((Table) documentRows.getValue());
        result.setHeader((SectionMetaDataProperties) documentMetadata.getValue());

        writePages(result);
        return result;
    }

    protected abstract void writePages(DocumentTree result);

    @Override
    public Object getValue() {
        return createTree();
    }

}
