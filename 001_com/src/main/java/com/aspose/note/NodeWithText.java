/*
 * Pairs a notebook child node with a string, and serves as the base type for save-plan entries.
 * Both values are set once in the constructor through private setters.
 */
package com.aspose.note;

abstract class NodeWithText {
    private INotebookChildNode node;
    private java.lang.String text;

    protected NodeWithText(INotebookChildNode node, java.lang.String text) {
        this.setNode(node);
        this.setText(text);
    }

    public INotebookChildNode getNode() {
        return node;
    }

    private void setNode(INotebookChildNode value) {
        node = value;
    }

    public java.lang.String getText() {
        return text;
    }

    private void setText(java.lang.String value) {
        text = value;
    }
}
