package com.aspose.note;

/**
 * Holds metadata and a numeric value that is returned from getNodeType.
 */
abstract class LoadedNodeBase implements NotebookChildEntry {

    private NodeMetadata metadata;
    private int order;

    protected LoadedNodeBase(NodeMetadata metadata, int order) {
        setMetadata(metadata);
        setOrder(order);
    }

    @Override
    public NodeMetadata getParentScope() {
        return metadata;
    }

    private void setMetadata(NodeMetadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public int getNodeType() {
        return order;
    }

    private void setOrder(int order) {
        this.order = order;
    }

    @Override
    public abstract INotebookChildNode getNode();
}
