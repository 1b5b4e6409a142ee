/*
 * Models a container record that holds a set of child records after its header and trailer.
 * Visiting walks the tree depth-first, bracketing the children with visit and visitAlt on the
 * container. Writing hands the whole child set to the stream writer together with the trailer. The
 * container's own size and byte form cover only the header and trailer.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.writer.StreamRecordWriter;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

public final class ContainerDeclaration extends TrailedRecord<ContainerDeclaration>
{

	/**
	 * Child records; when null, accept and write do nothing at all, so the container itself is not
	 * visited either.
	 */
	private final RecordSet children;

	public RecordSet getChildren()
	{
		return children;
	}

	public ContainerDeclaration(RecordHeader header, com.aspose.note.internal.binformat.FileChunkReference trailer, RecordSet children)
	{
		super(header, trailer);
		this.children = children;
	}

	/**
	 * Example: a 4-byte header and an 8-byte trailer give 12; the children add nothing to this
	 * size.
	 */
	@Override
	public long computeSize()
	{
		// sum of both sizes as unsigned 32-bit values
		return (getHeader().computeSize() & 0xffffffffL) + (getTrailer().computeSize() & 0xffffffffL) & 0xffffffffL;
	}

	@Override
	public void accept(NodeVisitor visitor)
	{
		if (children != null)
		{
			visitor.visit(this);
			for (VisitableNode child : children)
			{
				child.accept(visitor);
			}
			// visitAlt comes after the last child, so a visitor can pair it with the earlier visit
			// call to close the container's scope.
			visitor.visitAlt(this);
		}
	}

	@Override
	public void write(StreamRecordWriter writer)
	{
		if (children != null)
		{
			writer.writeItems(children, getTrailer());
		}
	}

	@Override
	public byte[] toBytes()
	{
		List<Byte> list = new List<Byte>();
		list.addRange((IGenericList) ArrayFactory.toList(ArrayFactory.wrap(getHeader().toBytes())));
		list.addRange((IGenericList) ArrayFactory.toList(ArrayFactory.wrap(getTrailer().toBytes())));
		return CollectionHelper.toByteArray(list);
	}

	public boolean isEqualTo(ContainerDeclaration other)
	{
		if (ReflectionHelper.refEquals(other, null))
		{
			return false;
		}
		if (ReflectionHelper.refEquals(this, other))
		{
			return true;
		}
		if (!ReflectionHelper.getType(this).equalsType(ReflectionHelper.getType(other)))
		{
			return false;
		}
		return getHeader().isEqualTo(other.getHeader()) && getTrailer().isEqualTo(other.getTrailer()) && children.isEqualTo(other
																																																					   .getChildren());
	}

	@Override
	public boolean equals(Object other)
	{
		if (other instanceof ContainerDeclaration)
		{
			return this.isEqualTo((ContainerDeclaration) other);
		}
		// Objects of any other type fall back to the inherited equals.
		return super.equals(other);
	}

}
