package com.aspose.note.internal.records;

import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ObjectDeclaration2;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.writer.StreamRecordWriter;

/**
 * Declaration of an object with a 32-bit reference count (node id 0xA5): the chunk of its
 * property set, the declaration body and the count. The property set is written at the chunk.
 */
public class ObjectDataNode extends Record<ObjectDataNode> implements WritableNode
{
	private final FileChunkReference chunk;

	private final ObjectDeclaration2 declaration;

	private final long countReferences;

	private final ObjectSpaceObjectPropSet propertySet;

	public ObjectDataNode(RecordHeader header, FileChunkReference chunk, ObjectDeclaration2 declaration, long countReferences, ObjectSpaceObjectPropSet propertySet)
	{
		super(header);
		this.chunk = chunk;
		this.declaration = declaration;
		this.countReferences = countReferences;
		this.propertySet = propertySet;
	}

	public FileChunkReference getChunk()
	{
		return chunk;
	}

	public ObjectDeclaration2 getDeclaration()
	{
		return declaration;
	}

	public long getCountReferences()
	{
		return countReferences;
	}

	public ObjectSpaceObjectPropSet getPropertySet()
	{
		return propertySet;
	}

	@Override
	public long computeSize()
	{
		// 4 bytes for the 32-bit count, after the header, chunk and declaration.
		return getHeader().getSize() + chunk.getSize() + declaration.getSize() + 4;
	}

	@Override
	public void accept(NodeVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	public void write(StreamRecordWriter writer)
	{
		// The property set goes to the chunk's position, not into the node.
		writer.writeBytesAt(propertySet.toBytes(), chunk.getStp().getPosition());
	}

	@Override
	public byte[] toBytes()
	{
		// The count is written as 4 little-endian bytes; bits above 32 are dropped.
		return RecordBytes.concat(getHeader().toBytes(), chunk.toBytes(), declaration.toBytes(), RecordBytes.uint32(countReferences));
	}
}
