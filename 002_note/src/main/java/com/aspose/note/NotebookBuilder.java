package com.aspose.note;

import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.layout.ItemEntry;
import com.aspose.note.internal.layout.ItemGroup;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.List;

import java.util.Comparator;

/**
 * Fills a notebook from its loaded table of contents. Entries whose file is found become children,
 * sorted by their order; the others are kept as metadata, so a document loaded later takes its
 * place among the children.
 */
class NotebookBuilder implements ModelBuilder {
    private final Notebook notebook;
    private final ItemGroup group;
    private final NotebookChildEntryFactory factory;

    public NotebookBuilder(Notebook notebook, ItemGroup group, NotebookChildEntryFactory factory) {
        this.notebook = notebook;
        this.group = group;
        this.factory = factory;
    }

    public Notebook buildNotebook() {
        List<NotebookChildEntry> entries = new List<NotebookChildEntry>();
        Dictionary<Guid, NodeMetadata> metadataByGuid = new Dictionary<Guid, NodeMetadata>();
        // Each item goes into exactly one of the two collections: a child entry when the factory
        // builds one, metadata otherwise.
        for (ItemEntry item : group.getItems()) {
            NotebookChildEntry entry = factory.createNode(item);
            if (entry != null) {
                entries.addItem(entry);
            } else {
                metadataByGuid.addItem(item.getData(), new NodeMetadata(item.getText(), item.getColor(), item.getType(), item.getData()));
            }
        }

        // Only the built entries are sorted by their scope order. Items kept as metadata are left
        // in the dictionary unsorted.
        entries.sort(new Comparator<NotebookChildEntry>() {
            @Override
            public int compare(NotebookChildEntry x, NotebookChildEntry y) {
                return Integer.compare(x.getParentScope().getOrder(), y.getParentScope().getOrder());
            }
        });

        // This reverses NotebookSerializer.buildGroup: the guid, file format, history flag and
        // colour are read back from the group.
        notebook.setGuid(group.getLayout().getTargetId().copy());
        notebook.setFileFormat(FileFormatMapper.getScriptPosition(group.getLayout().getOwnerId().copy()));
        notebook.setHistoryEnabled(group.isEnabled());
        notebook.setColorInternal(group.getColor());
        notebook.setChildren(new NotebookChildCollection(entries, metadataByGuid));
        return notebook;
    }

    @Override
    public Object build() {
        return buildNotebook();
    }
}
