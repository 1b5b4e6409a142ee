/*
 * Models an object declaration record whose body carries a nested declaration table, a length
 * field and a raw data block, alongside a property set. toBytes emits header, trailer, table,
 * length and data in that order. computeSize totals the header, trailer and table sizes plus the
 * two class constants. write stores only the property set's bytes, at the trailer's offset.
 */
package com.aspose.note.internal.records;

import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.writer.StreamRecordWriter;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.NotImplementedException;

public class ObjectDeclarationWithData extends TrailedRecord<ObjectDeclarationWithData>
{
	/**
	 * Added to the size total in computeSize as a byte value.
	 */
	public static final byte typeCode = 4;
	/**
	 * Also added to the size total in computeSize; toBytes does not write it.
	 */
	public static final long headerSize = 16;

	private com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet reference;

	public com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet getReference()
	{
		return reference;
	}

	/**
	 * Package-private, so other record code in this package can swap the property set after
	 * construction; write uses whatever is set at call time.
	 */
	void setReference(com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet value)
	{
		reference = value;
	}

	private com.aspose.note.internal.binformat.ObjectDeclaration2 table;

	public com.aspose.note.internal.binformat.ObjectDeclaration2 getTable()
	{
		return table;
	}

	private void setTable(com.aspose.note.internal.binformat.ObjectDeclaration2 value)
	{
		table = value;
	}

	/**
	 * Written in toBytes through BinaryUtil.toBytes, between the table bytes and the data.
	 */
	private long length;

	public long getLength()
	{
		return length;
	}

	private void setLength(long value)
	{
		length = value;
	}

	private byte[] data;

	public byte[] getData()
	{
		return data;
	}

	private void setData(byte[] value)
	{
		data = value;
	}

	public ObjectDeclarationWithData(RecordHeader header, com.aspose.note.internal.binformat.FileChunkReference trailer, com.aspose.note.internal.binformat.ObjectDeclaration2 table, long length,
			com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet reference, byte[] data)
	{
		super(header, trailer);
		setTable(table);
		setLength(length);
		setReference(reference);
		setData(data);
	}

	/**
	 * Sums header, trailer, table, typeCode and headerSize, passing each partial sum through
	 * Casts.truncate with UINT32; the trailer term alone goes through Casts.truncate with 10.
	 */
	@Override
	public long computeSize()
	{
		return com.aspose.note.internal.functional.Casts.truncate(com.aspose.note.internal.functional.Casts.truncate(com.aspose.note.internal.functional.Casts.truncate(com.aspose.note.internal.functional.Casts.truncate(com.aspose.note.internal.functional.Casts.truncate(com.aspose.note.internal.functional.Casts.truncate(com.aspose.note.internal.functional.Casts.truncate(com.aspose.note.internal.functional.Casts.truncate(getHeader().computeSize(), com.aspose.note.internal.functional.Casts.UINT32) + com.aspose.note.internal.functional.Casts
				.truncate(getTrailer().computeSize(), 10), com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32) + com.aspose.note.internal.functional.Casts.truncate(getTable().computeSize(), com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32) + com.aspose.note.internal.functional.Casts.truncate(typeCode, com.aspose.note.internal.functional.Casts.BYTE), com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32) +
				com.aspose.note.internal.functional.Casts.truncate(ObjectDeclarationWithData.headerSize, com.aspose.note.internal.functional.Casts.UINT32), com.aspose.note.internal.functional.Casts.UINT32);
	}

	@Override
	public void accept(NodeVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	public void write(StreamRecordWriter writer)
	{
		// The property set must be non-null here; its bytes go to the trailer's offset, apart from
		// this record's own byte form.
		byte[] bytes = getReference().toBytes();
		writer.writeBytesAt(bytes, getTrailer().getOffset().getValue());
	}

	@Override
	public byte[] toBytes()
	{
		// The list is sized up front from computeSize, narrowed to UINT32, before the five parts
		// are appended.
		List<Byte> list = new List<Byte>(com.aspose.note.internal.functional.Casts.narrow(computeSize(), com.aspose.note.internal.functional.Casts.UINT32));
		list.addRange((IGenericList) ArrayFactory.toList(ArrayFactory.wrap(getHeader().toBytes())));
		list.addRange((IGenericList) ArrayFactory.toList(ArrayFactory.wrap(getTrailer().toBytes())));
		list.addRange((IGenericList) ArrayFactory.toList(ArrayFactory.wrap(getTable().toBytes())));
		list.addRange((IGenericList) ArrayFactory.toList(ArrayFactory.wrap(BinaryUtil.toBytes(getLength()))));
		list.addRange((IGenericList) ArrayFactory.toList(ArrayFactory.wrap(getData())));
		return CollectionHelper.toByteArray(list);
	}

	// TODO: Implement function
	public boolean isEqualTo(ObjectDeclarationWithData other)
	{
		throw new NotImplementedException();
	}

	@Override
	public boolean equals(Object other)
	{
		// Objects of any other type fall back to the inherited equals.
		if (other instanceof ObjectDeclarationWithData)
		{
			return this.isEqualTo((ObjectDeclarationWithData) other);
		}
		return super.equals(other);
	}

}
