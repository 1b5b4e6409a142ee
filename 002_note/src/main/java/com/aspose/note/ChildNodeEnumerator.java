package com.aspose.note;

import com.aspose.note.internal.layout.ProjectingEnumerator;
import com.aspose.note.system.collections.Generic.IGenericList;

/**
 * Enumerates the child nodes, loading each one on first use.
 */
class ChildNodeEnumerator extends ProjectingEnumerator<LazyNodeEntry, INotebookChildNode> {

    public ChildNodeEnumerator(IGenericList<LazyNodeEntry> nodes) {
        super(nodes);
    }

    @Override
    protected INotebookChildNode toNode(LazyNodeEntry lazyEntry) {
        return lazyEntry.getNode();
    }
}
