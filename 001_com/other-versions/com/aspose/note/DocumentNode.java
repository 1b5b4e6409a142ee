/*
 * Wraps an already loaded Document as a notebook child descriptor. One constructor builds the node
 * info from the document itself; the other takes stored info and copies its name onto the
 * document.
 */
package com.aspose.note;

class DocumentNode extends NotebookNodeBase
{
    private final Document document;

    public DocumentNode(Document document) {
        // Name, copied colour and copied guid come from the document, and the third argument is
        // Integer.MAX_VALUE rather than a stored index.
        super(new NodeInfo(
                document.getDisplayName(),
                        document.getColorInternal().copy(),
                        Integer.MAX_VALUE,
                        document.getGuidInternal().copy()));

        this.document = document;
    }

    public DocumentNode(Document document, NodeInfo nodeInfo) {
        super(nodeInfo);
        this.document = document;
        document.setDisplayName(getDescriptor().getName());
    }

    @Override
    public Document getDocument() {
        return document;
    }
}
