/*
 * Builds a ContentBlock from one revision entry by walking its properties and mapping each known
 * id to a field. Unknown ids are skipped, and an absent id leaves its field at the default (zero,
 * false or null). The node key is the entry's parent handle. Child styles come from the entry's
 * child handles, resolved through the context under the owner held by ElementReader.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Queue;

class ContentBlockReader extends ElementReader
{
    public ContentBlockReader(RevisionEntry descriptor, ObjectGraphWalker walker, ObjectHandle owner)
    {
        super(descriptor, walker, owner);
    }

    public ContentBlock readContentBlock()
    {
        java.util.Iterator iterator;
        Queue<ObjectHandle> handles = new Queue<ObjectHandle>(getDescriptor().getChildren());
        ContentBlock node = new ContentBlock(getDescriptor().getParent());
        for (Property property : getDescriptor().getContext().getProperties())
        {
            switch (property.getId().getIndex())
            {
                case 7188:
                    node.setLeft(PropertyConverter.getFloat(property));
                    break;
                case 7189:
                    node.setTop(PropertyConverter.getFloat(property));
                    break;
                case 7200:
                    // Dequeues the number of handles given by the property value and keeps those
                    // the context resolves as type 393228. Each one is cast to ParagraphStyle and
                    // appended in handle order.
                    iterator = getContext().collectReachable(handles, getOwner(), property.getIntegerValue(), 393228L).iterator();
                    while (iterator.hasNext())
                    {
                        SizeProvider item = (SizeProvider)iterator.next();
                        node.getItems().addItem((ParagraphStyle)item);
                    }
                    break;
                case 7230:
                    node.setStartMark(PropertyConverter.getAnchor(property));
                    break;
                case 7300:
                    node.setEndMark(PropertyConverter.getAnchor(property));
                    break;
                case 7409:
                    node.setOffset(PropertyConverter.getInt(property));
                    break;
                case 7546:
                    // setPosition copies the value again, so the node keeps its own instance.
                    node.setPosition(PropertyConverter.<com.aspose.note.internal.convert.DateTime>getDateTime(property).copy());
                    break;
                case 7574:
                    node.setHidden(PropertyConverter.getBool(property));
                    break;
                case 7643:
                    node.setLocked(PropertyConverter.getBool(property));
                    break;
            }
        }

        return node;
    }

    @Override
    public SizeProvider build()
    {
        return readContentBlock();
    }

}
