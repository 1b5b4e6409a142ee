package com.aspose.note;

/**
 * An abstract base for the node descriptors.
 */
abstract class NodeDescriptorBase implements ChildNodeDescriptor
{
    /**
     * The node descriptor.
     */
    private NodeInfo descriptor;
    /**
     * The index of the node.
     */
    private int index;


    protected NodeDescriptorBase(NodeInfo descriptor, int index)
    {
        this.setDescriptor(descriptor);
        this.setIndex(index);
    }


    /**
     * Getter of descriptor.
     */
    @Override
    public NodeInfo getDescriptor()
    {
        return this.descriptor;
    }

    /**
     * Setter of descriptor.
     */
    private void setDescriptor(NodeInfo value)
    {
        this.descriptor = value;
    }

    /**
     * Getter of index.
     */
    @Override
    public int getIndex()
    {
        return this.index;
    }

    /**
     * Setter of index.
     */
    private void setIndex(int value)
    {
        this.index = value;
    }

    @Override
    public abstract INotebookChildNode getNode();
}
