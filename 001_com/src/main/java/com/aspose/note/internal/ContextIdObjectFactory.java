/*
 * Creates a ContextIdObject from the stored header, taking its handle from the parse context's
 * root rather than from segment.
 */
package com.aspose.note.internal;

class ContextIdObjectFactory extends HeaderedNodeBase
{
	public ContextIdObjectFactory(IRecordReaderFactory owner, FileNodeHeader anchor)
	{
		super(owner, anchor);
	}

    public FileNode createObject(ParseContext context, FileChunkReference segment)
	{
		ObjectHandle contextId = context.getRoot();
		return new ContextIdObject(getHeader(), contextId);
	}

	@Override
	public FileNode create(ParseContext context, FileChunkReference segment)
	{
		return createObject(context, segment);
	}
}
