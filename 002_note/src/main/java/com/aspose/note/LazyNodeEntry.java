package com.aspose.note;

/**
 * Loads the inner node once and then returns the same instance; a null result is retried on the
 * next call.
 */
class LazyNodeEntry implements NodeInfo {

    private final NodeInfo inner;
    private INotebookChildNode cachedNode;

    public LazyNodeEntry(NodeInfo inner) {
        this.inner = inner;
    }

    @Override
    public NodeMetadata getParentScope() {
        return inner.getParentScope();
    }

    @Override
    public int getNodeType() {
        return inner.getNodeType();
    }

    @Override
    public INotebookChildNode getNode() {
        if (cachedNode == null) {
            cachedNode = inner.getNode();
        }
        return cachedNode;
    }
}
