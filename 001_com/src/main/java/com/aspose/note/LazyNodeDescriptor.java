/*
 * Wraps another descriptor and asks it for the node only on the first getNode call, caching the
 * result. The descriptor and index are forwarded on every call.
 */
package com.aspose.note;

/**
 * A decorator which loads a node only when it is used.
 */
class LazyNodeDescriptor implements ChildNodeDescriptor
{
    private final ChildNodeDescriptor inner;
    private INotebookChildNode node;

    public LazyNodeDescriptor(ChildNodeDescriptor inner)
    {
        this.inner = inner;
    }

    @Override
    public NodeInfo getDescriptor()
    {
        return this.inner.getDescriptor();
    }

    @Override
    public int getIndex()
    {
        return this.inner.getIndex();
    }

    @Override
    public INotebookChildNode getNode()
    {
        // A null result is not cached, so the inner descriptor is asked again on the next call.
        if (this.node == null)
        {
            this.node = this.inner.getNode();
        }

        return this.node;
    }
}
