/*
 * Builds a ParagraphListBlock from a revision entry. It keeps two queues, one of the entry's child
 * handles and one of its extra (inlined) handles. Properties consume handles from these queues as
 * they refer to them, so the order of the properties decides which handle goes where. Padding
 * comes from 7433 and the bounding box from 7543, and unknown ids are ignored.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.Queue;

class ParagraphListBlockReader extends ContextBuilder
{
    private final ObjectHandle owner;

    public ParagraphListBlockReader(RevisionEntry descriptor, ObjectGraphWalker walker, ObjectHandle owner)
    {
        super(descriptor, walker);
        this.owner = owner;
    }

    public ParagraphListBlock readParagraphListBlock()
    {
        Queue<ObjectHandle> handles = new Queue<ObjectHandle>(getDescriptor().getChildren());
        Queue<ObjectHandle> inlinedHandles = new Queue<ObjectHandle>(getDescriptor().getExtras());
        ParagraphListBlock block = new ParagraphListBlock(getDescriptor().getParent());
        for (Property property : getDescriptor().getContext().getProperties())
        {
            switch (property.getId().getIndex())
            {
                case 7433:
                    block.setPadding(PropertyConverter.<com.aspose.note.internal.convert.DateTime>getDateTime(property).copy());
                    break;
                case 7543:
                    block.setBoundingBox(PropertyConverter.<com.aspose.note.internal.convert.DateTime>getDateTime(property).copy());
                    break;
                case 7545:
                {
                    SizeProvider[] outboundItem =
                    {
                        null
                    }
                    ;
                    // Takes one child handle and asks the context whether it reaches an object of
                    // type 1179649 under the owner. The object comes back through the one-element
                    // array.
                    boolean result = getContext().canReach(handles.dequeue(), outboundItem, owner, 1179649L);
                    SizeProvider sizeProvider = outboundItem[0];

                    // Without a match the handle is still consumed and the list style stays null.
                    if (result)
                        block.setListStyle((StyleNameRecord)sizeProvider);
                    break;
                }
                case 13435:
                    // The value, read as unsigned 32-bit, is how many extra handles move into
                    // children. For example, 3 moves the next three handles in queue order.
                    for (int i = 0; i < Casts.castTo(property.getIntegerValue(), Casts.UINT32); i++)
                    {
                        block.getChildren().addItem(inlinedHandles.dequeue());
                    }

                    break;
            }
        }

        return block;
    }

    @Override
    public SizeProvider build()
    {
        return readParagraphListBlock();
    }
}
