/*
 * Opens a child document on first request only: getDocument loads it from the file path in the
 * load options, caches it and names it after the descriptor.
 */
package com.aspose.note;

class LazyDocumentNode extends  NotebookNodeBase
{
    private final LoadOptions options;
    private Document document;

    public LazyDocumentNode(LoadOptions options, NodeInfo nodeInfo) {
        super(nodeInfo);
        this.options = options;
    }

    @Override
    public Document getDocument()
    {
        if (document == null) {
            document = new Document(options.getFilePath(), options);
            document.setDisplayName(getDescriptor().getName());
        }
        return document;
    }
}
