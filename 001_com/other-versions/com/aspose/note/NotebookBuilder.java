/*
 * Turns a parsed group node into a Notebook model. Each child item is offered to the descriptor
 * factory: items it resolves become child descriptors, and items it rejects with null are kept as
 * NodeInfo keyed by their reference, which restoreChild can later use. The descriptors are sorted
 * by level, the group's guid, format, lock flag and colour are copied onto the notebook, and
 * getModel just calls build, so each call rebuilds the children from the node.
 */
package com.aspose.note;

import com.aspose.note.internal.ByteArrayWrapper2;
import com.aspose.note.internal.GroupNode;
import com.aspose.note.internal.ItemNode;
import com.aspose.note.internal.io.FileNameDecoder;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.List;

import java.util.Comparator;

class NotebookBuilder implements ModelHolder
{
    private final Notebook notebook;
    private final GroupNode node;
    private final NodeDescriptorFactory factory;

    public NotebookBuilder(Notebook notebook, GroupNode node, NodeDescriptorFactory factory) {
        this.notebook = notebook;
        this.node = node;
        this.factory = factory;
    }

    public Notebook build()
    {
        List<ChildNodeDescriptor> descriptors = new List<ChildNodeDescriptor>();
        Dictionary<ByteArrayWrapper2, NodeInfo> info = new Dictionary<ByteArrayWrapper2, NodeInfo>();
        for (ItemNode child : node.getChildren())
        {
            ChildNodeDescriptor descriptor = factory.createDescriptor(child);
            if (descriptor != null)
            {
                descriptors.addItem(descriptor);
            }
            else {
                // Unresolved items keep their decoded name, copied properties, index and reference
                // here, so the notebook still holds their info.
                info.addItem(
                        child.getReference().copy(),
                        new NodeInfo(
                                FileNameDecoder.decodeName(child.getName()),
                                child.getProperties().copy(),
                                child.getIndex(),
                                child.getReference().copy()));
            }
        }

        // Ascending by level: for levels 3 and 1 the comparison gives 3 - 1 = 2, which is
        // positive, so the level-1 descriptor comes first.
        descriptors.sort(new Comparator() {
            private int compareDescriptors(ChildNodeDescriptor x, ChildNodeDescriptor y) {
                return x.getDescriptor().getLevel() - y.getDescriptor().getLevel();
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareDescriptors((ChildNodeDescriptor) o1, (ChildNodeDescriptor) o2);
            }
        });

        notebook.setGuid(node.getMetadata().getGuid().copy());
        notebook.setFileFormat(StyleCodeMapper.mapToCode(node.getMetadata().getFormat().getValue()));
        notebook.setHistoryEnabled(node.isLocked());
        notebook.setColorInternal(node.getProperties().copy());
        // The sorted descriptors keep their order as the children, and the unresolved info goes
        // along for restoreChild.
        notebook.setChildren(new NotebookChildren(descriptors, info));
        return notebook;
    }

    @Override
    public Object getModel() {
        return build();
    }
}
