package com.aspose.note;

import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.layout.ItemEntry;
import com.aspose.note.internal.layout.ItemGroup;
import com.aspose.note.internal.store.ObjectHeader;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.store.StoreConstants;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;

/**
 * Writes a notebook's table of contents: its id, colour and history flag, and one entry per child,
 * in the order given.
 */
class NotebookSerializer implements INodeSerializer {
    private final Notebook notebook;
    private final IGenericEnumerable<INotebookChildNode> children;
    private final NodeSerializerFactory context;

    public NotebookSerializer(Notebook notebook, IGenericEnumerable<INotebookChildNode> children, NodeSerializerFactory context) {
        this.notebook = notebook;
        this.children = children;
        this.context = context;
    }

    public ItemGroup buildGroup() {
        // Each call builds a new group under a freshly created id.
        ItemGroup group = new ItemGroup(ObjectId.create());
        // The header carries the table of contents format, the file format id and the notebook's
        // guid, which NotebookBuilder reads back.
        group.setLayout(new ObjectHeader(StoreConstants.TOC_FILE_FORMAT.copy(), StoreConstants.FILE_FORMAT_ID.copy(),
                notebook.getGuidInternal(), Guid.EMPTY.copy()));
        group.setColor(notebook.getColorInternal());
        group.setEnabled(notebook.isHistoryEnabled());
        // Children are written in iteration order. NotebookBuilder later sorts them by each
        // entry's stored order.
        for (INotebookChildNode child : children) {
            group.getItems().addItem(context.createNodeWriter(child).getValue());
        }
        return group;
    }

    @Override
    public Object getValue() {
        return buildGroup();
    }
}
