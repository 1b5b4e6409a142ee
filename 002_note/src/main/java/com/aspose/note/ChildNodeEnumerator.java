/*
 * Adapts the list of lazy child entries into an enumerator of child nodes, where each step calls
 * getNode and so loads that entry's node if it is not yet loaded.
 */
package com.aspose.note;

import com.aspose.note.internal.ConvertingEnumerator;
import com.aspose.note.system.collections.Generic.IGenericList;

class ChildNodeEnumerator extends ConvertingEnumerator<LazyNodeEntry, INotebookChildNode> {

    public ChildNodeEnumerator(IGenericList<LazyNodeEntry> nodes) {
        super(nodes);
    }

    @Override
    protected INotebookChildNode convert(LazyNodeEntry lazyEntry) {
        return lazyEntry.getNode();
    }
}
