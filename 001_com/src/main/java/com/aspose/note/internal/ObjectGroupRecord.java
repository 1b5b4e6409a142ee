/*
 * Represents an object group node that carries a header, a data block, a context id and a list of
 * child nodes. Its own byte form holds only the header, the block and the context id. The children
 * are emitted separately through writeTo, which hands them to the writer together with the block.
 * Visiting calls the visitor on the record first and then on each child in list order.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

public class ObjectGroupRecord extends ObjectBlockBase<ObjectGroupRecord>
{
	// 0x0014 = 20
	public static final byte SIZE_TAG = 0x14;
	private FileNodeList children;
	private ObjectHandle contextId;

	public ObjectGroupRecord(FileNodeHeader header, NodePair dataSpan, ObjectHandle contextId, FileNodeList children)
	{
		super(header, dataSpan);
		setContextId(contextId);
		this.children = children;
	}

	public ObjectHandle getContextId()
	{
		return contextId;
	}

	private void setContextId(ObjectHandle value)
	{
		contextId = value;
	}

	public FileNodeList getChildren()
	{
		return children;
	}

	@Override
	public long getSize()
	{
		// Sums the header size, the block size and SIZE_TAG, masking each step to 32 bits. A
		// header of 4 and a block of 8 would give 32.
		long size = Casts.maskLong(Casts.maskLong(getType().getSize(), Casts.UINT32) + Casts.maskLong(getBlock().getSize(), Casts.UINT32), Casts.UINT32);
		size = Casts.maskLong(Casts.maskLong(size, Casts.UINT32) + Casts.maskLong(SIZE_TAG, Casts.BYTE), Casts.UINT32);
		return size;
	}

	@Override
	public void accept(FileNodeVisitor visitor)
	{
		// The parent is visited before its children, giving a pre-order walk.
		visitor.visit(this);
		for (FileNode child : getChildren())
		{
			child.accept(visitor);
		}
	}

	@Override
	public void writeTo(RevisionWriter writer)
	{
		// Children are written here rather than in toBytes, so toBytes alone does not carry them.
		writer.writeChunks(this.getChildren(), getBlock());
	}

	@Override
	public byte[] toBytes()
	{
		List<Byte> result = new List<Byte>();
		result.addRange(ArrayConverter.toRange(ArrayConverter.toList(getType().toBytes())));
		result.addRange(ArrayConverter.toRange(ArrayConverter.toList(getBlock().toBytes())));

		result.addRange(ArrayConverter.toRange(ArrayConverter.toList(getContextId().toBytes())));
		return CollectionHelper.toByteArray(result);
	}

	public boolean isEqualTo(ObjectGroupRecord other)
	{
		if (ObjectUtil.referenceEquals(other, null))
		{
			return false;
		}
		if (ObjectUtil.referenceEquals(this, other))
		{
			return true;
		}

		// Unlike toBytes, equality also compares the children lists.
		return getType().isEqualTo(other.getType())
				&& getBlock().isEqualTo(other.getBlock())
				&& getContextId().equalsObject(other.getContextId())
				&& getChildren().isEqual(other.getChildren());
	}
}
