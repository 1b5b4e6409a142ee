/*
 * Turns a notebook child node into a new item node with a fresh handle, carrying its guid as the
 * reference, its display name and its colour; create returns the same result.
 */
package com.aspose.note;

import com.aspose.note.internal.ItemNode;
import com.aspose.note.internal.ObjectHandle;
import com.aspose.note.internal.convert.StringHelper;

class NodeSerializer implements IFactory {
    private final INotebookChildNode node;

    public NodeSerializer(INotebookChildNode node) {
        this.node = node;
    }

    public ItemNode serialize()
    {
        ItemNode itemNode = new ItemNode(ObjectHandle.createNew());
        itemNode.setReference(new com.aspose.note.internal.ByteArrayWrapper2(node.getGuidInternal().copy()));

        String displayName = node.getDisplayName();
        // A null name is replaced by StringHelper.EMPTY rather than passed on to setName.
        if (displayName == null) {
            displayName = StringHelper.EMPTY;
        }
        itemNode.setName(displayName);
        itemNode.setProperties(com.aspose.note.internal.drawing.Color2.fromColor(node.getColor()));
        return itemNode;
    }

    @Override
    public Object create() {
        return serialize();
    }
}
