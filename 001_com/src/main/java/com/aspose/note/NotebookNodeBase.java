/*
 * Base for document-backed notebook descriptors; getNode just returns getDocument, so subclasses
 * decide how the document is produced.
 */
package com.aspose.note;

abstract class NotebookNodeBase extends NodeDescriptorBase
    implements DocumentNodeDescriptor {

    protected NotebookNodeBase(NodeInfo descriptor) {
        super(descriptor, 0);
    }

    @Override
    public abstract Document getDocument();

    @Override
    public INotebookChildNode getNode() {
        return getDocument();
    }
}
