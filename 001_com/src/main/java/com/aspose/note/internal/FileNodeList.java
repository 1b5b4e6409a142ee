package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

/**
 * A file node list: its fragments in chain order. Iterating gives the nodes of all fragments in
 * that order.
 */
public class FileNodeList implements IGenericEnumerable<FileNode> {
    private final IGenericList<FileNodeListEntry> items;

    public FileNodeList(IGenericList<FileNodeListEntry> items) {
        this.items = items;
    }

    public IGenericList<FileNodeListEntry> getItems() {
        return items;
    }

    @Override
    public IGenericEnumerator<FileNode> iterator() {
        // Each call builds a new list from the current fragments. Nodes added to a fragment later
        // are not seen by an iterator that already exists.
        List<FileNode> all = new List<FileNode>();
        for (FileNodeListEntry entry : items) {
            all.addRange(entry.getNodes());
        }
        return all.iterator();
    }

    /**
     * Same fragments, each with the same bytes.
     */
    public boolean isEqual(FileNodeList other) {
        // Null or a different fragment count gives false.
        if (other == null || other.items.size() != items.size()) {
            return false;
        }
        for (int i = 0; i < items.size(); i++) {
            // Serialized bytes are compared, so the header, padding, next reference and footer
            // count as well as the nodes.
            if (!CollectionHelper.equalsBytes(items.get_Item(i).toBytes(), other.items.get_Item(i).toBytes())) {
                return false;
            }
        }
        return true;
    }
}
