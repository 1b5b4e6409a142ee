/*
 * Stands in for a notebook child that evaluation limits leave out: instead of loading content, it
 * builds a placeholder text document carrying the descriptor's name, colour and guid.
 */
package com.aspose.note;

class EvaluationDocumentNode extends NotebookNodeBase
{
    private Document document;

    public EvaluationDocumentNode(NodeInfo nodeInfo) {
        super(nodeInfo);
    }

    @Override
    public Document getDocument()
    {
        // Built once on first request and cached, so later calls return the same placeholder.
        if (document == null) {
            Document doc = TextDocumentFactory.createEvaluationDocument("\"Evaluation use limits the number of notebook's child documents, therefore the content from this page was removed, please purchase a license to remove this limitation.\"");
            doc.setDisplayName(getDescriptor().getName());
            doc.setColorInternal(getDescriptor().getColor().copy());
            doc.setGuid(getDescriptor().getGuid().copy());
            document = doc;
        }
        return document;
    }
}
