/*
 * Parses an object group node: the data range comes from the header's stp and cb values, and the
 * child nodes are read from that range.
 */
package com.aspose.note.internal;

/// <summary>
///  An object factory for Object Group
/// </summary>
class ObjectGroupFactory extends HeaderedNodeBase
{
	public ObjectGroupFactory(IRecordReaderFactory owner, FileNodeHeader anchor)
	{
		super(owner, anchor);
	}

    public FileNode createObject(ParseContext context, FileChunkReference segment)
	{
		// This range is used twice: as the region the children are read from and as the data span
		// stored in the record.
		NodePair fileRange = context.getRange(getHeader().getStpFormat(), getHeader().getCbFormat());
		ObjectHandle contextId = context.getRoot();
		// Children are parsed from fileRange rather than from segment, so the record is built with
		// its full child list.
		FileNodeList children = new ConditionalReader<FileNodeList>(getOwner().getObjectReaderFactory(), 2).create(context, fileRange);
		return new ObjectGroupRecord(getHeader(), fileRange, contextId, children);
	}

	@Override
	public FileNode create(ParseContext context, FileChunkReference segment)
	{
		return this.createObject(context, segment);
	}
}
