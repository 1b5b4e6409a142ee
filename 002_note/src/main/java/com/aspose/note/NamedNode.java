/*
 * Pairs a notebook child node with a name; both are fixed at construction and have no public
 * setters.
 */
package com.aspose.note;

abstract class NamedNode {

    private INotebookChildNode node;
    private String name;

    protected NamedNode(INotebookChildNode node, String name) {
        setNode(node);
        setName(name);
    }

    public INotebookChildNode getNode() {
        return node;
    }

    private void setNode(INotebookChildNode value) {
        node = value;
    }

    public String getName() {
        return name;
    }

    private void setName(String value) {
        name = value;
    }
}
