/*
 * Converts an OutlineGroup into a ListProperties record, the inverse of OutlineGroupReader: the
 * level and date are copied, and each child is written by the factory writer for its runtime type.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.Drawable;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.ListProperties;

class OutlineGroupWriter implements INodeSerializer {
    @Override
    public Object getValue() {
        return toRecord();
    }

    private final OutlineGroup group;

    private final NodeSerializerFactory writerFactory;

    public OutlineGroupWriter(OutlineGroup group, NodeSerializerFactory writerFactory) {
        this.group = group;
        this.writerFactory = writerFactory;
    }

    public ListProperties toRecord() {
        ListProperties data = new ListProperties(this.group.getNodeId());

        data.setLevel(this.group.getIndentPosition());
        data.setTransform(this.group.getLastModifiedDate().copy());

        // Groups are tested before elements, and both land in the single items list in their
        // original order. For example, a group holding an element followed by a group produces two
        // items in that order; a child that is neither type is not written.
        for (IOutlineChildNode node : this.group) {
            boolean flag = false;
            INodeSerializer writer = null;
            {
                OutlineGroup childGroup = Casts.tryCast(node, OutlineGroup.class);
                if (childGroup != null) {
                    writer = this.writerFactory.createOutlineGroupWriter(childGroup);
                    data.getItems().append((Drawable) writer.getValue());
                    flag = true;
                }
            }
            if (!flag) {
                OutlineElement childElement = Casts.tryCast(node, OutlineElement.class);
                if (childElement != null) {
                    writer = this.writerFactory.createOutlineElementWriter(childElement);
                    data.getItems().append((Drawable) writer.getValue());
                }
            }
        }

        return data;
    }
}
