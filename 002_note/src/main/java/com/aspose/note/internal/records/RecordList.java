package com.aspose.note.internal.records;

import com.aspose.note.system.collections.Generic.List;

/**
 * A file node list as the list parsers return it.
 */
public class RecordList extends RecordSet
{
	public RecordList()
	{
	}

	public RecordList(List<ObjectList> lists)
	{
		// The given fragment list is shared, not copied.
		super(lists);
	}
}
