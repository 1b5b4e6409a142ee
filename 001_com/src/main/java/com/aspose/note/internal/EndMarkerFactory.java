/*
 * Creates an EndMarkerObject from the stored header alone; create forwards to createObject and
 * never touches segment.
 */
package com.aspose.note.internal;

class EndMarkerFactory extends HeaderedNodeBase
{
	public EndMarkerFactory(IRecordReaderFactory owner, FileNodeHeader anchor)
	{
		super(owner, anchor);
	}

	public FileNode createObject(ParseContext context, FileChunkReference segment)
	{
		return new EndMarkerObject(getHeader());
	}

	@Override
	public FileNode create(ParseContext context, FileChunkReference segment)
	{
		return this.createObject(context, segment);
	}
}
