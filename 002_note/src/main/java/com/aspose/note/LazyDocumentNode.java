package com.aspose.note;

/**
 * A document child of a notebook that is read from its file when it is first asked for.
 */
class LazyDocumentNode extends LoadedNodeBase implements DocumentNodeRef {
    private final String path;
    private final LoadOptions options;
    private Document document;

    public LazyDocumentNode(String path, LoadOptions options, NodeMetadata metadata) {
        super(metadata, NotebookChildType.DOCUMENT);
        this.path = path;
        this.options = options;
    }

    @Override
    public Document getDocument() {
        // The file is not read until the first call, so a missing or unreadable path surfaces here
        // rather than at construction; the result is kept and reused.
        if (document == null) {
            document = new Document(path, options);
            // The notebook's name for the child replaces the name read from the file.
            document.setDisplayName(getParentScope().getName());
        }
        return document;
    }

    @Override
    public INotebookChildNode getNode() {
        return getDocument();
    }
}
