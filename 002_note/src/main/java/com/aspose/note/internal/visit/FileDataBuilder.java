package com.aspose.note.internal.visit;

import com.aspose.note.internal.binformat.ObjectDeclaration2;
import com.aspose.note.internal.binformat.ObjectHeader;
import com.aspose.note.internal.binformat.ObjectSpaceObjectId;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.fileformat.ObjectInfoFactory;
import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.store.FileDataReference;
import com.aspose.note.internal.store.ObjectId;

/**
 * Builds the file data of a revision store file from its visited nodes: id mappings of the
 * global id tables, revisions of objects already declared, and file data objects.
 */
public class FileDataBuilder extends EditorBase
{
	/**
	 * A file data reference naming a file data store object by its guid.
	 */
	private static final String STORE_PREFIX = "<ifndf>";

	public FileDataBuilder(ObjectInfoFactory factory, com.aspose.note.internal.store.ObjectHeader header)
	{
		super(factory, header);
	}

	/**
	 * Maps an index of the referenced revision's global id table to an index of the current one.
	 */
	@Override
	public void moveTo(long x, long y)
	{
		getBuilder().mapReferencedIndex(x, y);
	}

	/**
	 * Maps a range of indexes of the referenced table to the current one.
	 */
	@Override
	public void curveTo(long x, long y, long z)
	{
		getBuilder().mapIndexRange(x, y, z);
	}

	/**
	 * A new revision of an object already declared: the object keeps its type, found in the
	 * revisions the current one depends on. An object that was never declared is left out.
	 */
	@Override
	public void addSpan(com.aspose.note.internal.binformat.ObjectId objectId, boolean isOid, boolean isOsid, ObjectSpaceObjectPropSet objectSpace)
	{
		ObjectId id = getBuilder().resolve(objectId);
		// The earlier declaration is searched for in the history of the current revision; its
		// position gives the object's type.
		ContentNodeInfo declared = getStore().findNodeInHistory(id, getStore().getCurrentRevision().getRevisionId());
		if (declared != null)
		{
			// The new declaration reuses the position of the earlier declaration.
			addElement(new ObjectDeclaration2(objectId, new ObjectHeader(declared.getPosition()), isOid, isOsid), objectSpace);
		}
	}

	/**
	 * Registers a file data object: its data is the file data store object that the reference
	 * names by guid; other references (to files outside the document) are not stored.
	 */
	public void declareFileDataObject(com.aspose.note.internal.binformat.ObjectId oid, String extension, String reference, long jcid)
	{
		// A null reference, or one without the prefix, registers nothing and raises no error.
		if (reference != null && reference.startsWith(STORE_PREFIX))
		{
			// Whatever follows the prefix is passed to the Guid constructor as it is.
			Guid guid = new Guid(reference.substring(STORE_PREFIX.length()));
			getContext().addFileData(new FileDataReference(getBuilder().resolve(oid), jcid, new ObjectSpaceObjectId(guid), extension));
		}
	}
}
