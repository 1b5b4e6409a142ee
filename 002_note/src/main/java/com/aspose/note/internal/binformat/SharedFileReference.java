package com.aspose.note.internal.binformat;

import com.aspose.note.internal.store.FileDataReference;
import com.aspose.note.internal.store.ObjectId;

/**
 * A file data object whose blob is a file data store object, named by its guid.
 */
public class SharedFileReference extends FileDataReference
{
	public SharedFileReference(ObjectId objectId, long position, ObjectSpaceObjectId fileObject, String name)
	{
		super(objectId, position, fileObject, name);
	}

	public ObjectSpaceObjectId getTypedObject()
	{
		// The constructor takes only an ObjectSpaceObjectId as the file object, which is what this
		// cast expects back.
		return (ObjectSpaceObjectId) getFileObject();
	}
}
