/*
 * Represents an object declaration node whose payload is a raw byte value. toBytes emits only the
 * type and block parts. writeTo writes the payload at the block's stp offset, framed by two fixed
 * 64-bit constants and padded with zeros.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

public final class ObjectDeclarationRef extends ObjectBlockBase<ObjectDeclarationRef>
{

	public ObjectDeclarationRef(FileNodeHeader header, NodePair nodePair, ByteArrayWrapper value)
	{
		super(header, nodePair);
		this.setValue(value);
	}

	public ByteArrayWrapper getValue()
	{
		return value;
	}

	private void setValue(ByteArrayWrapper value) 
	{
		this.value = value; 
	}

	private ByteArrayWrapper value;

	@Override
	public long getSize()
	{
		return Casts.castToInt64(Casts.castToInt64(this.getType().getSize(), Casts.UINT32) + Casts.castToInt64(this.getBlock().getSize(), Casts.UINT32), Casts.UINT32); 
	}

	@Override
	public void accept(FileNodeVisitor visitor)
	{

	}

	/** 
	 Writes instance data to the specified writer.
	 
	 @param writer Revision writer.
	*/
	@Override
	public void writeTo(RevisionWriter writer)
	{
		List bytes = new List<>();
		// These two constants are written before and after the value through
		// BitConverter.toBytes3.
		long jcid = -329990352384450457L;
		long arrayIndicator = 2758781668404333372L;
		bytes.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(BitConverter.toBytes3(jcid))));
		bytes.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(this.getValue().getData())));
		bytes.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(BitConverter.toBytes3(arrayIndicator))));

		/* write padding */
		for (int i = 0; i < Casts.castToInt64(Casts.castToInt64(Casts.castToInt64(8 - this.getValue().getData().length, Casts.INT32), Casts.UINT32) % 8L, Casts.UINT32); i++)
		{
			bytes.addItem((byte)0);
		}

		writer.writeBytes(CollectionHelper.toByteArray(bytes), getBlock().getStpRef().getOffset());
	}

	@Override
	public byte[] toBytes()
	{
		List bytes = new List<>();
		bytes.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(getType().toBytes())));
		bytes.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(getBlock().toBytes())));

		return CollectionHelper.toByteArray(bytes);
	}

	public boolean isEqualTo(ObjectDeclarationRef other)
	{
		if (ObjectUtil.referenceEquals(other, null))
		{
			return false;
		}

		if (ObjectUtil.referenceEquals(this, other))
		{
			return true;
		}

		// After type and block, the payloads are compared with equals.
		return getType().isEqualTo(other.getType()) &&
			(this.getBlock() == null && other.getBlock() == null || other.getBlock().isEqualTo(this.getBlock())) &&
			this.getValue().equals(other.getValue());
	}
}
