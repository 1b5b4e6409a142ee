/*
 * Wraps another child entry and memoizes its node, so the first getNode call loads the node and
 * later calls return the same instance. Scope and type are passed straight through to the wrapped
 * entry.
 */
package com.aspose.note;

class LazyNodeEntry implements NotebookChildEntry {

    private final NotebookChildEntry inner;
    private INotebookChildNode cachedNode;

    public LazyNodeEntry(NotebookChildEntry inner) {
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
        // A null node is not cached, so the inner getNode runs again on the next call.
        if (cachedNode == null) {
            cachedNode = inner.getNode();
        }
        return cachedNode;
    }
}
