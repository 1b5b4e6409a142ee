package com.aspose.note.internal.records;

import com.aspose.note.internal.binformat.FileChunkReference;

/**
 * The file data store list reference, under the name the document writer uses.
 */
public final class RevisionRootRecord extends ListReferenceRecord
{
	/**
	 * The children are the list the reference points to; placing visits them first.
	 */
	public RevisionRootRecord(RecordHeader header, FileChunkReference reference, RecordSet children)
	{
		super(header, reference, children);
	}
}
