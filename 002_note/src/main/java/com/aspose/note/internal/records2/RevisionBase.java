package com.aspose.note.internal.records2;

/**
 * Base of the builders of file nodes and node lists; each builds against the writing context.
 */
public abstract class RevisionBase implements RevisionBuilder
{
	protected final RevisionContext proxy;

	protected RevisionBase(RevisionContext context)
	{
		this.proxy = context;
	}

	/**
	 * The builder interface is used raw here, so the result is Object and callers cast it.
	 */
	@Override
	public abstract Object create();
}
