/*
 * Represents a group record that carries a group ID and an ordered set of child records, together
 * with a trailer reference. serialize() emits only the header, trailer and ID. write() passes the
 * children and the trailer to the stream writer, so child content is written apart from the
 * group's own bytes. accept() brackets the children between visit and visitAlt, giving a visitor
 * an enter call and a leave call around the group.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.writer.StreamRecordWriter;
import com.aspose.note.system.collections.Generic.List;

import java.util.Iterator;

public class ObjectDeclarationGroup extends TrailedRecord<ObjectDeclarationGroup>
{
	/**
	 * Added once into checksum(), so changing it changes every group checksum.
	 */
	public final static byte typeId = 20;

	/** 
	 The ID of this group.
	*/
	private ObjectId content;

	/** 
	 Child records of this group.
	*/
	private RecordSet children;

	public ObjectDeclarationGroup(RecordHeader header, FileChunkReference trailer, ObjectId content, RecordSet children)
	{
		super(header, trailer);
		setContent(content);
		this.children = children;
	}
	/** 
	 The ID of this group.
	*/
	public ObjectId getContent()
	{
		return content;
	}

	private void setContent(ObjectId value)
	{
		content = value;
	}
	/** 
	 Child records of this group.
	*/
	public RecordSet getChildren()
	{
		return children;
	}

	@Override
	public long checksum()
	{
		// Unsigned 32-bit sum of header, trailer and type id.
		long checkSum = (getHeader().getChecksum() & 0xffffffffL) + (getTrailer().getChecksum() & 0xffffffffL) & 0xffffffffL;
		// Example: a header checksum of 0xFFFFFFF0 and a trailer checksum of 0x10 sum to
		// 0x100000000, which the mask reduces to 0; adding 20 then gives 20.
		checkSum = checkSum + typeId & 0xffffffffL;

		return checkSum;
	}

	@Override
	public void accept(NodeVisitor visitor)
	{
		visitor.visit(this);
		// Children are visited in the RecordSet's iteration order. Each element must be a
		// VisitableNode, or the cast throws ClassCastException.
		Iterator iterator = children.iterator();
		while (iterator.hasNext())
		{
			((VisitableNode) iterator.next()).accept(visitor);
		}
		visitor.visitAlt(this);
	}

	@Override
	public void write(StreamRecordWriter writer)
	{
		writer.writeItems(children, getTrailer());
	}

	@Override
	public byte[] serialize()
	{
		List<Byte> buffer = new List<Byte>();
		buffer.addRange(ArrayFactory.asEnumerable(ArrayFactory.toBoxed(getHeader().toBytes())));
		buffer.addRange(ArrayFactory.asEnumerable(ArrayFactory.toBoxed(getTrailer().toBytes())));
		buffer.addRange(ArrayFactory.asEnumerable(ArrayFactory.toBoxed(getContent().toBytes())));
		return CollectionHelper.toByteArray(buffer);
	}

	public boolean contentEquals(final ObjectDeclarationGroup obj)
	{
		if (ReflectionHelper.referenceEquals(obj, null))
		{
			return false;
		}

		if (ReflectionHelper.referenceEquals(this, obj))
		{
			return true;
		}

		if (!ReflectionHelper.getType(this).isEqualTo(ReflectionHelper.getType(obj)))
		{
			return false;
		}

		// Unlike serialize() and checksum(), equality also compares the children.
		return getHeader().isEqualTo(obj.getHeader()) && getTrailer().isEqualTo(obj.getTrailer()) && getContent().isEqualTo(obj.getContent()) && children.isEqualTo(obj.getChildren());
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (obj instanceof ObjectDeclarationGroup)
		{
			return contentEquals((ObjectDeclarationGroup)obj);
		}

		return super.equals(obj);
	}
}
