/*
 * Models a declaration record whose target object group declaration is either stored inline or
 * placed at a separate file location, depending on whether the trailer reference is nil.
 * serialize(), checksum() and write() all branch on that same test, which keeps the two forms
 * consistent. With a nil trailer, the target's bytes and size go into the record itself. Otherwise
 * they are left out, and write() places the bytes at the trailer's offset.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ObjectGroupDeclaration;
import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.writer.StreamRecordWriter;
import com.aspose.note.system.collections.Generic.List;

public final class ObjectDeclarationWithConditionalRef extends TrailedRecord<ObjectDeclarationWithConditionalRef>
{
	/** 
	 Serialized inline when the trailer is nil, otherwise written at the trailer's location.
	*/
	private ObjectGroupDeclaration target;

	public ObjectDeclarationWithConditionalRef(RecordHeader header, FileChunkReference trailer, ObjectGroupDeclaration target)
	{
		super(header, trailer);
		setTarget(target);
	}
	/** 
	 Serialized inline when the trailer is nil, otherwise written at the trailer's location.
	*/
	public ObjectGroupDeclaration getTarget()
	{
		return target;
	}

	private void setTarget(ObjectGroupDeclaration value)
	{
		target = value;
	}

	@Override
	public long checksum()
	{
		long checkSum = (getHeader().getChecksum() & 0xffffffffL) + (getTrailer().getChecksum() & 0xffffffffL) & 0xffffffffL;
		// Example: header 5, trailer 7 and a nil trailer with a target of size 24 give 36. With a
		// non-nil trailer the result stays 12.
		if (getTrailer().isNil())
		{
			checkSum = (checkSum & 0xffffffffL) + (getTarget().getSize() & 0xffffffffL) & 0xffffffffL;
		}

		return checkSum;
	}

	@Override
	public void accept(NodeVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	public void write(StreamRecordWriter writer)
	{
		if (getTrailer().isNil())
		{
			// There is nothing to place out of line, because serialize() already included the
			// target.
			return;
		}

		writer.writeBytesAt(getTarget().toBytes(), getTrailer().getLocation().getOffset());
	}

	@Override
	public byte[] serialize()
	{
		List<Byte> buffer = new List<Byte>();
		buffer.addRange(ArrayFactory.asEnumerable(ArrayFactory.toBoxed(getHeader().toBytes())));
		buffer.addRange(ArrayFactory.asEnumerable(ArrayFactory.toBoxed(getTrailer().toBytes())));
		if (getTrailer().isNil())
		{
			buffer.addRange(ArrayFactory.asEnumerable(ArrayFactory.toBoxed(getTarget().toBytes())));
		}
		return CollectionHelper.toByteArray(buffer);
	}

	public boolean contentEquals(final ObjectDeclarationWithConditionalRef obj)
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

		// The trailer is not compared, so an inline record and an out-of-line record with equal
		// header and target are equal.
		return getHeader().isEqualTo(obj.getHeader()) && getTarget().isEqualTo(obj.getTarget());
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (obj instanceof ObjectDeclarationWithConditionalRef)
		{
			return contentEquals((ObjectDeclarationWithConditionalRef)obj);
		}

		return super.equals(obj);
	}
}
