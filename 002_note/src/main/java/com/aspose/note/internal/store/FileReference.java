package com.aspose.note.internal.store;

/**
 * A file data object of the document: the object's id, the blob holding its data and the name
 * the data is stored under.
 */
public interface FileReference
{
	ObjectId getObjectId();

	ObjectSpaceStreamBase getFileObject();

	/**
	 * The file name or extension the data is stored under.
	 */
	String getName();
}
