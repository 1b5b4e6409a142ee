package com.aspose.note.internal.store;

/**
 * Identity of a stored blob (a file data object); subclasses say what identifies it and compare
 * by that.
 */
public abstract class ObjectSpaceStreamBase
{
	/**
	 * Subclasses compare by what identifies the blob; equal instances must also give equal hash
	 * codes.
	 */
	@Override
	public abstract boolean equals(Object obj);

	@Override
	public abstract int hashCode();
}
