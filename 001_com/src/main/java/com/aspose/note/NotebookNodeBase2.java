/*
 * Base for notebook nodes: passes the descriptor with a fixed value of 1 to NodeDescriptorBase.
 * getNode returns whatever Notebook the subclass supplies.
 */
package com.aspose.note;

abstract class NotebookNodeBase2 extends NodeDescriptorBase implements NotebookNode {
    protected NotebookNodeBase2(NodeInfo descriptor) {
        super(descriptor, 1);
    }

    @Override
    public abstract Notebook getNotebook();

    @Override
    public INotebookChildNode getNode() {
        return getNotebook();
    }
}
