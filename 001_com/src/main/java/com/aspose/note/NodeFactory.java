/*
 * Resolves a notebook item into a child descriptor by looking up its reference and opening the
 * entry as a document or nested notebook, with node info built from the entry path and the item's
 * properties, index and reference. A null result means the item is left unresolved, which
 * NotebookBuilder keeps as stored info.
 */
package com.aspose.note;

import com.aspose.note.internal.ItemNode;
import com.aspose.note.internal.io.FileNameDecoder;

class NodeFactory implements NodeDescriptorFactory
{
    private final EntryLookup entryLookup;
    private final DocumentOpener documentOpener;

    public NodeFactory(EntryLookup entryLookup, DocumentOpener documentOpener) {
        this.entryLookup = entryLookup;
        this.documentOpener = documentOpener;
    }

    @Override
    public ChildNodeDescriptor createDescriptor(ItemNode child) {
        NodeReference entry = entryLookup.findEntry(child.getReference().copy());
        // No entry for this reference, so the item stays unresolved.
        if (entry == null) {
            return null;
        }

        switch (entry.getType()) {
            case ValueTypeRegistry.TYPE_DOCUMENT:
                return documentOpener.openDocument(
                        entry,
                        new NodeInfo(
                                FileNameDecoder.decodeName(entry.getPath()),
                                child.getProperties().copy(),
                                child.getIndex(),
                                child.getReference().copy()));
            // Notebook names pass through encode and then decode, while document names are only
            // decoded.
            case ValueTypeRegistry.TYPE_NOTEBOOK:
                return documentOpener.openNotebook(
                        entry,
                        new NodeInfo(
                                FileNameDecoder.decode(FileNameDecoder.encode(entry.getPath())),
                                child.getProperties().copy(),
                                child.getIndex(),
                                child.getReference().copy()));
        }

        // Any other entry type is also left unresolved.
        return null;
    }
}
