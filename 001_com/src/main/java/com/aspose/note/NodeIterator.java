package com.aspose.note;

import com.aspose.note.internal.ConvertingEnumerator;
import com.aspose.note.system.collections.Generic.IGenericList;

class NodeIterator extends ConvertingEnumerator<LazyNodeDescriptor, INotebookChildNode> {

    /**
     * Creates new instance of converting enumerator.
     *
     * @param enumerable target enumerable
     */
    public NodeIterator(IGenericList<LazyNodeDescriptor> enumerable) {
        super(enumerable);
    }

    /**
     * Converts a descriptor to its node.
     *
     * @param input input descriptor
     * @return the node of the descriptor
     */
    @Override
    protected INotebookChildNode convert(LazyNodeDescriptor input) {
        return input.getNode();
    }
}
