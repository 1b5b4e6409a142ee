/*
 * Holds a revision entry and an object-graph walker, both fixed at construction. Subclasses
 * implement build, reading that entry and walker to produce a SizeProvider of type T.
 */
package com.aspose.note.internal;

abstract class ContextBuilder<T extends SizeProvider>
{
	private RevisionEntry descriptor;

	protected RevisionEntry getDescriptor()
	{
		return descriptor;
	}

	private void setDescriptor(RevisionEntry value)
	{
		descriptor = value;
	}

	private ObjectGraphWalker context;

	protected ObjectGraphWalker getContext()
	{
		return context;
	}

	private void setContext(ObjectGraphWalker value)
	{
		context = value;
	}

	protected ContextBuilder(RevisionEntry descriptor, ObjectGraphWalker context )
	{
		setDescriptor(descriptor);
		setContext(context);
	}

	public abstract T build();
}
