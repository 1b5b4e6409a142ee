package com.aspose.note.internal.store;

/**
 * A file data object: its id, the type of the object (jcid), the blob that holds its data and the
 * file name (or extension) of the data.
 */
public class FileDataReference implements FileReference
{
	private final ObjectId objectId;

	private final long position;

	private final ObjectSpaceStreamBase fileObject;

	private final String name;

	/**
	 * All four values are kept as given; none is checked for null.
	 */
	public FileDataReference(ObjectId objectId, long position, ObjectSpaceStreamBase fileObject, String name)
	{
		this.objectId = objectId;
		this.position = position;
		this.fileObject = fileObject;
		this.name = name;
	}

	@Override
	public ObjectId getObjectId()
	{
		return objectId;
	}

	/**
	 * The type (jcid) of the object.
	 */
	public long getPosition()
	{
		return position;
	}

	@Override
	public ObjectSpaceStreamBase getFileObject()
	{
		return fileObject;
	}

	@Override
	public String getName()
	{
		return name;
	}
}
