package com.aspose.note.internal.layout2;

import com.aspose.note.internal.store.ObjectId;

/**
 * The name the stream reader gives an id pair (IdPair).
 */
public class ObjectSpaceIdPair extends IdPair
{
	public ObjectSpaceIdPair(ObjectId first, ObjectId second)
	{
		// Adds nothing to IdPair; both ids are passed on in order.
		super(first, second);
	}
}
