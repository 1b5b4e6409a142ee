/*
 * Builds an ObjectGroup from one revision entry. The entry's children, references and extras
 * become three queues, and count properties decide how many handles each of the group's lists
 * takes.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.Queue;

class ObjectGroupReader extends ContextBuilder
{
    private final ObjectHandle objectId;
    
    public ObjectGroupReader(RevisionEntry descriptor, ObjectGraphWalker walker, ObjectHandle objectId)
    {
        super(descriptor, walker);
        this.objectId = objectId;
    }
    
    public ObjectGroup readGroup()
    {
        Queue<ObjectHandle> primaryIds = new Queue<>(getDescriptor().getChildren());
        Queue<ObjectHandle> secondaryIds = new Queue<>(getDescriptor().getReferences());
        Queue<ObjectHandle> tertiaryIds = new Queue<>(getDescriptor().getExtras());
        ObjectGroup target = new ObjectGroup(getDescriptor().getParent());
        target.setLeader(getDescriptor().getChild());
        // Each count takes that many handles from the front of its queue, in order, and a repeated
        // count property continues where the previous one stopped. For 0x1c1f = 3 over children a,
        // b, c, d, the primary list gets a, b, c and d stays queued.
        for (final Property property : getDescriptor().getContext().getProperties())
        {
            switch (property.getId().getIndex())
            {
                case 0x1c1f:
                    for (int index = 0; index < property.getIntegerValue(); index++)
                    {
                        target.getPrimaryIds().addItem(primaryIds.dequeue());
                    }
                    break;
                case 0x1d63:
                    // The secondary and tertiary counts are read as unsigned 32-bit values.
                    for (int index = 0; index < Casts.truncate(property.getIntegerValue(), Casts.UINT32); index++)
                    {
                        target.getSecondaryIds().addItem(secondaryIds.dequeue());
                    }
                    break;
                case 0x347b:
                    for (int index = 0; index < Casts.truncate(property.getIntegerValue(), Casts.UINT32); index++)
                    {
                        target.getTertiaryIds().addItem(tertiaryIds.dequeue());
                    }
                    break;
            }
        }
        
        return target;
    }
    
    @Override
    public SizeProvider build()
    {
        return readGroup();
    }
}
