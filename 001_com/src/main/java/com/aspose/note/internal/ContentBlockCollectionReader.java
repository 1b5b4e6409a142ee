/*
 * Builds a ContentBlockCollection from one revision entry. The entry's child handles are queued,
 * and property 7200 says how many of them to resolve through the context, limited to type 393277
 * under the given owner. Each resolved object is cast to ParagraphListBlock and appended in order.
 * Other property ids are ignored.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Queue;

class ContentBlockCollectionReader extends ContextBuilder
{
    private final ObjectHandle owner;

    public ContentBlockCollectionReader(RevisionEntry descriptor, ObjectGraphWalker walker, ObjectHandle owner)
    {
        super(descriptor, walker);
        this.owner = owner;
    }

    public ContentBlockCollection readContentBlockCollection()
    {
        java.util.Iterator iterator;
        Queue<ObjectHandle> handles = new Queue<ObjectHandle>(getDescriptor().getChildren());
        ContentBlockCollection node = new ContentBlockCollection(getDescriptor().getParent());
        for (Property property : getDescriptor().getContext().getProperties())
        {
            switch (property.getId().getIndex())
            {
                case 7200:
                    // Consumes as many handles from the queue as the property's integer value
                    // says. A resolved object that is not a ParagraphListBlock fails the cast
                    // below.
                    iterator = getContext().collectReachable(handles, owner, property.getIntegerValue(), 393277L).iterator();
                    while (iterator.hasNext())
                    {
                        SizeProvider item = (SizeProvider)iterator.next();
                        node.getBlocks().addItem((ParagraphListBlock)item);
                    }

                    break;
            }
        }

        return node;
    }

    @Override
    public SizeProvider build()
    {
        return readContentBlockCollection();
    }

}
