package com.aspose.note;

/**
 * A document child of a notebook that is loaded already.
 */
class DocumentNode extends LoadedNodeBase implements DocumentNodeRef {
    private final Document document;

    /**
     * A document added to the notebook keeps its own name, colour and id, and sorts last.
     */
    public DocumentNode(Document document) {
        // Integer.MAX_VALUE as the order puts it after every child listed by the notebook.
        this(document, new NodeMetadata(document.getDisplayName(), document.getColorInternal(), Integer.MAX_VALUE, document.getGuidInternal()));
    }

    /**
     * A document listed in the notebook takes the name the notebook gives it.
     */
    public DocumentNode(Document document, NodeMetadata metadata) {
        super(metadata, NotebookChildType.DOCUMENT);
        this.document = document;
        // This replaces the document's own display name; through the one-argument constructor it
        // is set to the name it already has.
        document.setDisplayName(metadata.getName());
    }

    @Override
    public Document getDocument() {
        return document;
    }

    @Override
    public INotebookChildNode getNode() {
        return getDocument();
    }
}
