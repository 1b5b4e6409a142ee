/*
 * Builds an ExtentBlock from a revision entry, taking the width from property 7554 and the height
 * from 13451. Other ids are ignored, and a missing one leaves that dimension at zero. The node key
 * is the entry's parent handle.
 */
package com.aspose.note.internal;

class ExtentBlockReader extends ContextBuilder
{
    public ExtentBlockReader(RevisionEntry descriptor, ObjectGraphWalker walker)
    {
        super(descriptor, walker);
    }

    public ExtentBlock readExtentBlock()
    {
        ExtentBlock node = new ExtentBlock(getDescriptor().getParent());
        for (Property property : getDescriptor().getContext().getProperties())
        {
            switch (property.getId().getIndex())
            {
                case 7554:
                    node.setWidth(PropertyConverter.getInt(property));
                    break;
                case 13451:
                    node.setHeight(PropertyConverter.getInt(property));
                    break;
            }
        }

        return node;
    }

    @Override
    public SizeProvider build()
    {
        return readExtentBlock();
    }

}
