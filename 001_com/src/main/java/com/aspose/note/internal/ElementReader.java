/*
 * Base for readers that need an owner handle as well as the revision entry and walker. The owner
 * is fixed at construction and subclasses can only read it.
 */
package com.aspose.note.internal;

abstract class ElementReader<T extends SizeProvider> extends ContextBuilder<T>
{
    private ObjectHandle owner;

    protected ElementReader(RevisionEntry descriptor, ObjectGraphWalker walker, ObjectHandle owner)
    {
        super(descriptor, walker);
        setOwner(owner);
    }

    protected ObjectHandle getOwner()
    {
        return owner;
    }

    private void setOwner(ObjectHandle value)
    {
        owner = value;
    }
}
