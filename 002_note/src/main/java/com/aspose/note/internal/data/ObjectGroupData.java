package com.aspose.note.internal.data;

import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

/**
 * The objects of one object group of a packaged file, in read order, and the file data objects
 * among them.
 */
public class ObjectGroupData {
    private final List<ContentNodeInfo> nodes = new List<ContentNodeInfo>();
    private final List<FileDataEntry> fileDataEntries = new List<FileDataEntry>();

    public final void add(ContentNodeInfo node) {
        // Nodes and file data entries go to separate lists, each appended in read order.
        nodes.addItem(node);
    }

    public final void add(FileDataEntry entry) {
        fileDataEntries.addItem(entry);
    }

    public final IGenericList<ContentNodeInfo> getNodes() {
        // This returns the held list, so callers see later additions.
        return nodes;
    }

    public final IGenericList<FileDataEntry> getFileDataEntries() {
        return fileDataEntries;
    }
}
