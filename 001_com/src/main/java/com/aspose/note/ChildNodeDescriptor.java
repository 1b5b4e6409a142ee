package com.aspose.note;

/**
 * A descriptor of a notebook child node.
 */
interface ChildNodeDescriptor
{
    NodeInfo getDescriptor();

    int      getIndex();

    INotebookChildNode getNode();
}
