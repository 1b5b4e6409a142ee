/*
 * Builds a StyleContainer from a revision entry, keyed by the entry's parent handle. Only property
 * 7572 is read, into the style. Any other id is skipped, and without 7572 the style stays a
 * default-constructed ByteArrayWrapper2.
 */
package com.aspose.note.internal;

class StyleContainerReader extends ContextBuilder
{
    public StyleContainerReader(RevisionEntry descriptor, ObjectGraphWalker walker)
    {
        super(descriptor, walker);
    }

    public StyleContainer readStyleContainer()
    {
        StyleContainer node = new StyleContainer(getDescriptor().getParent());
        for (Property property : getDescriptor().getContext().getProperties())
        {
            switch (property.getId().getIndex())
            {
                case 7572:
                    node.setStyle(PropertyConverter.getByteArrayWrapper(property).copy());
                    break;
            }
        }

        return node;
    }

    @Override
    public SizeProvider build()
    {
        return readStyleContainer();
    }

}
