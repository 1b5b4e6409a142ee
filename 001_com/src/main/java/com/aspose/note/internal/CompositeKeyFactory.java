/*
 * Builds a CompositeKey node from the header held by this factory and the root object handle of
 * the parse context; create simply forwards to createKey.
 */
package com.aspose.note.internal;

class CompositeKeyFactory extends HeaderedNodeBase
{
    public CompositeKeyFactory(IRecordReaderFactory factory, FileNodeHeader header)
    {
	super(factory, header);
    }

    public FileNode createKey(ParseContext context, FileChunkReference chunk)
    {
	ObjectHandle identifier = context.getRoot();
	return new CompositeKey(getHeader(), identifier);
    }

    @Override
    public FileNode create(ParseContext context, FileChunkReference chunk)
    {
	return createKey(context, chunk);
    }
}
