package com.aspose.note;

import com.aspose.note.internal.layout.ItemEntry;

interface NodeFactory {
    /**
     * Builds node information from one item entry.
     */
    NodeInfo createNode(ItemEntry item);
}
