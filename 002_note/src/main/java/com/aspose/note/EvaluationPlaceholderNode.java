package com.aspose.note;

import com.aspose.note.internal.layout.EvaluationLimits;

/**
 * Stands in the notebook for a document that evaluation mode does not load: a document with the
 * child document limit message, under the name, colour and id of the document it replaces.
 */
class EvaluationPlaceholderNode extends LoadedNodeBase implements DocumentNodeRef {
    private Document document;

    public EvaluationPlaceholderNode(NodeMetadata metadata) {
        super(metadata, 0);
    }

    @Override
    public Document getDocument() {
        // Built once, on the first call; later calls return the same Document.
        if (document == null) {
            Document placeholder = DocumentFactory.createSampleDocument(EvaluationLimits.getInstance().getChildDocumentMessage());
            // Name, colour and id come from the notebook's metadata, not from the sample document.
            placeholder.setDisplayName(getParentScope().getName());
            placeholder.setColorInternal(getParentScope().getColor());
            placeholder.setGuid(getParentScope().getGuid());
            document = placeholder;
        }
        return document;
    }

    @Override
    public INotebookChildNode getNode() {
        return getDocument();
    }
}
