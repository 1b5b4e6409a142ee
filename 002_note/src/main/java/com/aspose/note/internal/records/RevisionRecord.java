package com.aspose.note.internal.records;

import com.aspose.note.system.collections.Generic.List;

/**
 * A file node list made by a document builder, before it is placed in the file.
 */
public class RevisionRecord extends RecordSet
{
	/**
	 * Callers read the first of these lists as the node list itself.
	 */
	public RevisionRecord(List<ObjectList> lists)
	{
		super(lists);
	}
}
