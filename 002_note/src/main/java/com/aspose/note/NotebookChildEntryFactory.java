package com.aspose.note;

import com.aspose.note.internal.layout.ItemEntry;

/**
 * A null result from createNode makes NotebookBuilder keep the item as metadata instead of a
 * child.
 */
interface NotebookChildEntryFactory {
    /**
     * Builds node information from one item entry.
     */
    NotebookChildEntry createNode(ItemEntry item);
}
