/*
 * Pairs a ReferenceGroup with the ObjectList parsed for it and gives the pair a handle of its own.
 */
package com.aspose.note.internal;

public class ObjectEntry
{
	private ReferenceGroup context;
	private ObjectList objects;
	private ObjectHandle objectId;

	public ObjectEntry(ReferenceGroup context, ObjectList objects)
	{
		// The id comes from ObjectHandle.createNew() at construction, not from either argument,
		// and no public setter can replace it.
		setObjectId(ObjectHandle.createNew());
		setContext(context);
		setObjects(objects);
	}

	public ReferenceGroup getContext()
	{
		return context;
	}

	private void setContext(ReferenceGroup value)
	{
		context = value;
	}

	public ObjectList getObjects()
	{
		return objects;
	}

	private void setObjects(ObjectList value)
	{
		objects = value;
	}

	public ObjectHandle getObjectId()
	{
		return objectId;
	}

	private void setObjectId(ObjectHandle value)
	{
		objectId = value;
	}
}
