/*
 * Serializes one notebook child into a fresh ItemEntry descriptor that holds its Guid, display
 * name and color. getValue builds a new descriptor on each call.
 */
package com.aspose.note;

import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.layout.ItemEntry;
import com.aspose.note.internal.store.ObjectId;

class NodeDescriptorProvider implements INodeSerializer {

    private final INotebookChildNode node;

    public NodeDescriptorProvider(INotebookChildNode node) {
        this.node = node;
    }

    public ItemEntry toDescriptor() {
        // Each call creates a new ObjectId, so two calls give descriptors with different ids.
        ItemEntry descriptor = new ItemEntry(ObjectId.create());

        // The Guid is stored as the descriptor's data; this is the value FileIndexNodeFactory
        // reads back with getData to find the file.
        descriptor.setData(node.getGuidInternal().copy());

        String name = node.getDisplayName();
        // A null display name is stored as the empty string.
        if (name == null) name = StringFormatter.EMPTY;
        descriptor.setText(name);

        descriptor.setColor(Color2.fromColor(node.getColor()));
        return descriptor;
    }

    @Override
    public Object getValue() {
        return this.toDescriptor();
    }
}
