package com.aspose.note;

interface NotebookChildEntry {
    /**
     * Gives the node's scope, its type code and the node itself.
     */
    NodeMetadata getParentScope();

    /**
     * A NotebookChildType value, such as NOTEBOOK for a nested notebook.
     */
    int getNodeType();

    INotebookChildNode getNode();
}
